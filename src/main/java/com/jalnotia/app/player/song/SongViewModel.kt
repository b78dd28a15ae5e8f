/*
 * Holds an observable list of song items and refills it from JSON: each load empties the list,
 * parses the text, then adds the items after setRandomViews processes them.
 */
package com.jalnotia.app.player.song

import androidx.lifecycle.ViewModel

import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.ListLiveData
import com.jalnotia.app.viewmodel.parseSongList
import com.jalnotia.app.viewmodel.setRandomViews

class SongViewModel : ViewModel() {
    var songListLiveData = ListLiveData<ContentData.Item>()

    fun loadSongList(json: String) {
        songListLiveData.clear(true)
        val list = parseSongList(json)
        songListLiveData.addAll(setRandomViews(list))
    }

}
