/*
 * Wraps any one stored record as a list item, or returns null when none exists.
 */
package com.jalnotia.app.viewmodel

import com.jalnotia.app.data.ContentData
import com.jalnotia.app.data.ContentDataDAO

suspend fun MainViewModel.loadAnyItem(itemDAO: ContentDataDAO): ContentData.Item? {
    return itemDAO.getAnyItem()?.let { ContentData.Item(it) }
}
