/*
 * Reads every row from getMusicians and wraps each entity in a ContentData.Item, keeping the order
 * the DAO returns. An empty table gives an empty list.
 */
package com.jalnotia.app.viewmodel

import com.jalnotia.app.data.ContentData
import com.jalnotia.app.data.ContentDataDAO

class LoadAllSongsFromLocalDbItems(private val itemDAO: ContentDataDAO) {
    suspend fun run(): MutableList<ContentData.Item> {
        val entityList = itemDAO.getMusicians()
        val itemList = mutableListOf<ContentData.Item>()
        for (entity in entityList) {
            val item = ContentData.Item(entity)
            itemList.add(item)
        }
        return itemList
    }
}
