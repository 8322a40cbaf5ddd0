/*
 * Keeps one cached home payload per scope key in the home_snapshot table through Room. upsert
 * writes a whole HomeSnapshotEntity with INSERT OR REPLACE, so a write that conflicts with an
 * existing row's key replaces that row rather than failing. clear deletes by key, and readByScope
 * returns that key's row or null. The two writes run through CoroutinesRoom.execute in transaction
 * mode and the read runs with a cancellation signal, so all three are suspend calls that do not
 * block the caller's thread.
 */
package com.dortavio.tdd.app.data.local.home

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Room implementation of [HomeSnapshotDao] (what the Room compiler generates from the DAO's
 * queries; written out here because the build runs no annotation processing).
 */
public class HomeSnapshotDao_Impl(
    __db: RoomDatabase,
) : HomeSnapshotDao {
    private val __db: RoomDatabase

    /**
     * Compiled once per DAO instance; each insert binds one entity into the seven placeholders and
     * executes the statement.
     */
    private val __insertionAdapterOfHomeSnapshotEntity: EntityInsertionAdapter<HomeSnapshotEntity>

    /**
     * One shared DELETE statement reused across clear calls; every acquire must be paired with a
     * release so the next caller can reuse it.
     */
    private val __preparedStmtOfClear: SharedSQLiteStatement
    init {
        this.__db = __db
        this.__insertionAdapterOfHomeSnapshotEntity = object : EntityInsertionAdapter<HomeSnapshotEntity>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `home_snapshot` (`scopeKey`,`userId`,`payloadJson`,`fetchedAtMs`,`ttlMs`,`appVersion`,`schemaVersion`) VALUES (?,?,?,?,?,?,?)"

            // Positions must match the column list in createQuery, from 1 for scopeKey to 7 for
            // schemaVersion. schemaVersion is an Int and SQLite binds integers as longs, hence
            // toLong.
            protected override fun bind(statement: SupportSQLiteStatement, entity: HomeSnapshotEntity) {
                statement.bindString(1, entity.scopeKey)
                statement.bindString(2, entity.userId)
                statement.bindString(3, entity.payloadJson)
                statement.bindLong(4, entity.fetchedAtMs)
                statement.bindLong(5, entity.ttlMs)
                statement.bindString(6, entity.appVersion)
                statement.bindLong(7, entity.schemaVersion.toLong())
            }
        }
        this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM home_snapshot WHERE scopeKey = ?"
                return _query
            }
        }
    }

    public override suspend fun upsert(entity: HomeSnapshotEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            // The explicit transaction makes the insert one committed unit; if
            // setTransactionSuccessful is not reached, endTransaction rolls it back.
            __db.beginTransaction()
            try {
                __insertionAdapterOfHomeSnapshotEntity.insert(entity)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun clear(scopeKey: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            // The key is bound before the transaction opens, and the outer finally releases the
            // statement even when the delete throws.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
            var _argIndex: Int = 1
            _stmt.bindString(_argIndex, scopeKey)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfClear.release(_stmt)
            }
        }
    })

    public override suspend fun readByScope(scopeKey: String): HomeSnapshotEntity? {
        // LIMIT 1 gives at most one row; when nothing matches, moveToFirst is false and the result
        // is null.
        val _sql: String = "SELECT * FROM home_snapshot WHERE scopeKey = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, scopeKey)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false means no transaction is opened for the read; the signal lets a cancelled coroutine
        // also cancel the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<HomeSnapshotEntity?> {
            public override fun call(): HomeSnapshotEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Columns are found by name, not by position, so SELECT * maps correctly
                    // whatever the table's column order; a missing column throws instead of
                    // reading the wrong field.
                    val _cursorIndexOfScopeKey: Int = getColumnIndexOrThrow(_cursor, "scopeKey")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                    val _cursorIndexOfPayloadJson: Int = getColumnIndexOrThrow(_cursor, "payloadJson")
                    val _cursorIndexOfFetchedAtMs: Int = getColumnIndexOrThrow(_cursor, "fetchedAtMs")
                    val _cursorIndexOfTtlMs: Int = getColumnIndexOrThrow(_cursor, "ttlMs")
                    val _cursorIndexOfAppVersion: Int = getColumnIndexOrThrow(_cursor, "appVersion")
                    val _cursorIndexOfSchemaVersion: Int = getColumnIndexOrThrow(_cursor, "schemaVersion")
                    val _result: HomeSnapshotEntity?
                    if (_cursor.moveToFirst()) {
                        // Constructor arguments are positional and follow the same seven-column
                        // order as the insert.
                        _result = HomeSnapshotEntity(
                            _cursor.getString(_cursorIndexOfScopeKey),
                            _cursor.getString(_cursorIndexOfUserId),
                            _cursor.getString(_cursorIndexOfPayloadJson),
                            _cursor.getLong(_cursorIndexOfFetchedAtMs),
                            _cursor.getLong(_cursorIndexOfTtlMs),
                            _cursor.getString(_cursorIndexOfAppVersion),
                            _cursor.getInt(_cursorIndexOfSchemaVersion)
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The cursor is closed and the pooled query released in finally, so a failed
                    // mapping leaks neither.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * No type converters are needed because every column maps straight to a String, Long or Int.
     */
    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
