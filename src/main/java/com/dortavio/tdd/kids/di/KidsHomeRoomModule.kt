/*
 * Provides one app-wide kids-home Room database and hands out its snapshot DAO from it, so every
 * DAO consumer shares the same database instance.
 */
package com.dortavio.tdd.kids.di

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.dortavio.tdd.kids.data.local.home.KidsHomeDatabase
import com.dortavio.tdd.kids.data.local.home.KidsHomeSnapshotDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object KidsHomeRoomModule {

    @Provides
    @Singleton
    fun provideKidsHomeDatabase(
        @ApplicationContext context: Context
    ): KidsHomeDatabase {
        // Write-ahead logging lets reads run alongside a write; the file name fixes where data
        // lives, so renaming it opens a different, empty database.
        return Room.databaseBuilder(
            context,
            KidsHomeDatabase::class.java,
            "kids_home.db"
        ).setJournalMode(
            RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
        ).build()
    }

    @Provides
    fun provideKidsHomeSnapshotDao(
        database: KidsHomeDatabase
    ): KidsHomeSnapshotDao {
        return database.kidsHomeSnapshotDao()
    }
}
