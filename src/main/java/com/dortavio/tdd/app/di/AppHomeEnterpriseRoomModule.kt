/*
 * Builds one home database for the whole application and supplies its snapshot DAO, so every DAO
 * handed out comes from that same database.
 */
package com.dortavio.tdd.app.di

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.dortavio.tdd.app.data.local.home.HomeEnterpriseDatabase
import com.dortavio.tdd.app.data.local.home.HomeSnapshotDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppHomeEnterpriseRoomModule {
    @Provides
    @Singleton
    fun provideHomeEnterpriseDatabase(
        @ApplicationContext context: Context
    ): HomeEnterpriseDatabase {
        // Write-ahead logging lets reads run alongside a write. Data persists under this file
        // name, so renaming it starts from an empty database.
        return Room.databaseBuilder(
            context,
            HomeEnterpriseDatabase::class.java,
            "home_enterprise.db"
        ).setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).build()
    }

    /**
     * Unscoped, yet every DAO still comes from the singleton database.
     */
    @Provides
    fun provideHomeSnapshotDao(
        database: HomeEnterpriseDatabase
    ): HomeSnapshotDao {
        return database.homeSnapshotDao()
    }
}
