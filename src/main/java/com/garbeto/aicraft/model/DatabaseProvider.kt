package com.garbeto.aicraft.model

import android.content.Context
import androidx.room.Room

/**
 * Holds the one AppDatabase of the process. No migrations are written, so a version change
 * drops and recreates the tables.
 */
object DatabaseProvider {
    @Volatile
    private var database: AppDatabase? = null

    fun getDatabase(context: Context): AppDatabase {
        return database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                .fallbackToDestructiveMigration(true)
                .build()
                .also { database = it }
        }
    }
}
