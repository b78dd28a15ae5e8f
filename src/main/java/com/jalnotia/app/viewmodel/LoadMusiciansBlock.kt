/*
 * Replaces the preview grid contents with the map's values. Keys are discarded, and the order
 * follows HashMap iteration.
 */
package com.jalnotia.app.viewmodel

import com.jalnotia.app.data.ContentData

class LoadMusiciansBlock(
    private val model: MainViewModel,
    private val updateItemMap: HashMap<String, ContentData.Item>
) {
    suspend fun run() {
        model.collectionGridListPreview.clear(false)
        model.collectionGridListPreview.addAll(updateItemMap.values.toMutableList())
    }
}
