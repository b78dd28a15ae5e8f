/*
 * Room access to the contentdata and musician tables. Plain queries, inserts that replace on
 * conflict, and default methods that chain them. The update methods read every row, append the new
 * items and reinsert all of them. The deleteAndInsert methods empty a table before refilling it.
 */
package com.jalnotia.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ContentDataDAO {
    @Query("SELECT * FROM contentdata")
    fun getItems(): List<ContentDataEntity>
    /**
     * The argument is used as the LIKE pattern as given, so any % wildcards must be in the string
     * itself.
     */
    @Query("SELECT * FROM contentdata WHERE singer like :singer")
    fun getItemsBySinger(singer: String): List<ContentDataEntity>
    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM contentdata LIMIT 1")
    fun getAnyItem(): ContentDataEntity?
    @Query("SELECT * FROM musician")
    fun getMusicians(): List<ContentDataEntityMusician>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<ContentDataEntity>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMusician(items: List<ContentDataEntityMusician>)
    @Delete
    fun delete(item: ContentDataEntity)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: ContentDataEntity)
    fun updateMusic(items: List<ContentDataEntity>) {
        // Old rows are reinserted together with the new ones. Under REPLACE, a new item with the
        // same primary key as an old row overwrites it, because the new items come later in the
        // list.
        val oldItems = getItems().toMutableList().also { it.addAll(items) }
        insert(oldItems)
    }
    fun updateMusician(items: List<ContentDataEntityMusician>) {
        val oldItems = getMusicians().toMutableList().also {
            it.addAll(items)
        }
        insertMusician(oldItems)
    }
    @Query("Delete FROM contentdata")
    fun deleteMusics()
    @Query("Delete FROM musician")
    fun deleteMusician()
    /**
     * Clears the table, inserts the items, then reads the table back, so the returned list holds
     * only what was just inserted.
     */
    fun deleteAndInsertMusic(items: List<ContentDataEntity>) : List<ContentDataEntity> {
        deleteMusics()
        insert(items)
        return getItems()
    }
    fun deleteAndInsertMusician(items: List<ContentDataEntityMusician>) {
        deleteMusician()
        insertMusician(items)
    }
}
