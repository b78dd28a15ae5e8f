/*
 * Rebuilds stored musician records from bundled JSON assets: it clears the old ones, then parses
 * each asset path listed in every pair's second value, tagged with the pair's first value, and
 * saves and collects the results.
 */
package com.jalnotia.app.viewmodel

import android.content.Context
import com.jalnotia.app.data.ContentData
import com.jalnotia.app.data.ContentDataDAO
import com.jalnotia.app.util.FileUtils
import com.jalnotia.app.util.multi.getJsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.insertLocalMusicians(
    itemDAO: ContentDataDAO, localJsonPairs: List<Pair<String, String>>, context: Context
): MutableList<ContentData.Item> {
    val listItems = mutableListOf<ContentData.Item>()
    itemDAO.deleteMusician()
    for (pair in localJsonPairs) {
        for (path in getJsonArray(pair.second)) {
            try {
                val json = FileUtils.getJsonFromAsset(context.assets.open(path))
                val dataList = parseContentMusicianDataList(json, pair.first)
                itemDAO.updateMusician(dataList)
                listItems.addAll(dataList.map { ContentData.Item(it) })
            } catch (e: Exception) {
                // A failing file skips only itself: its error goes to the toast, set on the main
                // dispatcher, and the loop continues.
                withContext(Dispatchers.Main) {
                    toastEvent.value = e.toString()
                }
            }
        }
    }
    return listItems
}
