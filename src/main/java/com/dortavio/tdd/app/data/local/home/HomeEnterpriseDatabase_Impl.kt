/*
 * Implements HomeEnterpriseDatabase with one table, home_snapshot, keyed by scopeKey, plus Room's
 * bookkeeping table. createOpenHelper builds a RoomOpenHelper delegate for schema version 1 that
 * creates, drops, opens and validates that schema, and passes it to the helper factory from the
 * configuration. The invalidation tracker observes the same single table, the DAO is built lazily
 * and shared, and clearAllTables empties the table in a transaction before checkpointing and
 * vacuuming the file.
 */
package com.dortavio.tdd.app.data.local.home

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room implementation of [HomeEnterpriseDatabase] (what the Room compiler generates; written out
 * here because the build runs no annotation processing). Room.databaseBuilder finds it by name.
 */
public class HomeEnterpriseDatabase_Impl : HomeEnterpriseDatabase() {
    /**
     * Built on the first homeSnapshotDao call and reused afterwards; Kotlin's lazy is synchronized
     * by default, so concurrent first calls still get one instance.
     */
    private val _homeSnapshotDao: Lazy<HomeSnapshotDao> = lazy {
        HomeSnapshotDao_Impl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 goes to the delegate, and the same hash is passed as both the identity and the
        // legacy hash; RoomOpenHelper compares it with the hash stored in room_master_table when
        // an existing file is opened.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // Every column is NOT NULL and scopeKey is the primary key, so at most one row
                // exists per scopeKey.
                db.execSQL("CREATE TABLE IF NOT EXISTS `home_snapshot` (`scopeKey` TEXT NOT NULL, `userId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `fetchedAtMs` INTEGER NOT NULL, `ttlMs` INTEGER NOT NULL, `appVersion` TEXT NOT NULL, `schemaVersion` INTEGER NOT NULL, PRIMARY KEY(`scopeKey`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE leaves a single row holding this schema's hash even if one is
                // already there.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22d8b2c168eae56b491acb6456d6cdea')")
            }

            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                // After the table is dropped, each registered callback is told through
                // onDestructiveMigration; with no callbacks the loop is skipped.
                db.execSQL("DROP TABLE IF EXISTS `home_snapshot`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored and invalidation tracking is started before callbacks
                // run, so their onOpen already sees a tracked database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Drops any FTS sync triggers before migrating; none of the tables created here is
                // an FTS table.
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Expected shape from the entity: seven columns with primary-key position 1 for
                // scopeKey and 0 for the rest, no foreign keys and no indices.
                val _columnsHomeSnapshot: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsHomeSnapshot.put("scopeKey", TableInfo.Column("scopeKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeSnapshot.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeSnapshot.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeSnapshot.put("fetchedAtMs", TableInfo.Column("fetchedAtMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeSnapshot.put("ttlMs", TableInfo.Column("ttlMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeSnapshot.put("appVersion", TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHomeSnapshot.put("schemaVersion", TableInfo.Column("schemaVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysHomeSnapshot: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHomeSnapshot: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoHomeSnapshot: TableInfo = TableInfo("home_snapshot", _columnsHomeSnapshot, _foreignKeysHomeSnapshot, _indicesHomeSnapshot)
                val _existingHomeSnapshot: TableInfo = TableInfo.read(db, "home_snapshot")
                // A mismatch in any column, key or index fails validation, and the message prints
                // the expected description above the one read from the file.
                if (!_infoHomeSnapshot.equals(_existingHomeSnapshot)) {
                    return RoomOpenHelper.ValidationResult(false, """
                        |home_snapshot(com.dortavio.tdd.app.data.local.home.HomeSnapshotEntity).
                        | Expected:
                        |""".trimMargin() + _infoHomeSnapshot + """
                        |
                        | Found:
                        |""".trimMargin() + _existingHomeSnapshot)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "22d8b2c168eae56b491acb6456d6cdea", "22d8b2c168eae56b491acb6456d6cdea")
        // The factory in the configuration decides how the file is opened, while the callback
        // above drives creation, migration and validation.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables and no views, so only home_snapshot is observed.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_snapshot")
    }

    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Uses RoomDatabase's transaction methods instead of the raw database's, which also
            // keep the invalidation tracker in step.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `home_snapshot`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, so the checkpoint and vacuum happen even if the delete fails; the
            // cursor is closed at once because only its side effect is wanted, and VACUUM is
            // skipped while a caller's transaction is still open, since SQLite refuses it inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Lists the converters the DAO needs, so Room can check them against the ones supplied
        // when the database is built.
        _typeConvertersMap.put(HomeSnapshotDao::class.java, HomeSnapshotDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Empty: this database declares no auto-migration specs and no auto-migrations.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    public override fun homeSnapshotDao(): HomeSnapshotDao = _homeSnapshotDao.value
}
