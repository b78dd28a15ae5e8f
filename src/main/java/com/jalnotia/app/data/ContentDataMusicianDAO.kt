/*
 * Room DAO for ContentDataEntity rows. It can list every row, filter by a singer LIKE pattern,
 * fetch one row or null, insert with replace on conflict, delete a row, and update rows.
 */
package com.jalnotia.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Every query here reads the items table that ContentDataEntity is stored in; none touches musician.
 */
@Dao
interface ContentDataMusicianDAO {
    @Query("SELECT * FROM items")
    fun getItems(): List<ContentDataEntity>
    /**
     * Wildcards must be supplied in the singer argument, since it is bound directly as the
     * pattern.
     */
    @Query("SELECT * FROM items WHERE singer like :singer")
    fun getItemsBySinger(singer: String): List<ContentDataEntity>
    /**
     * Gives null when the table has no rows.
     */
    @Query("SELECT * FROM items LIMIT 1")
    fun getAnyItem(): ContentDataEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<ContentDataEntity>)
    @Delete
    fun delete(item: ContentDataEntity)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: ContentDataEntity)
}
