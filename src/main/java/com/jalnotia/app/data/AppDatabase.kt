package com.jalnotia.app.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any schema change to either entity requires raising version and supplying a migration.
 */
@Database(entities = [ContentDataEntity::class, ContentDataEntityMusician::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getContentDataDAO(): ContentDataDAO
}
