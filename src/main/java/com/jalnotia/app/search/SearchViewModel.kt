package com.jalnotia.app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnotia.app.data.ContentData
import com.jalnotia.app.util.ListLiveData
import com.jalnotia.app.viewmodel.MainViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel(val mainViewModel: MainViewModel) : ViewModel() {
    var searchedSongsData: ListLiveData<ContentData.Item> = ListLiveData()
    var allSongsData: ListLiveData<ContentData.Item> = ListLiveData()

    private var searchFor = ""

    fun initSearch() {

        updateAll()
    }

    private fun updateAll() {

        // Combines both sources into one list, with the remote songs ahead of the local ones; the
        // list is emptied first, so running this again does not add the songs twice.
        allSongsData.clear(false)
        allSongsData.addAll(mainViewModel.allSongsFromGithubDb.value ?: arrayListOf())
        allSongsData.addAll(mainViewModel.allSongsFromLocalDb.value ?: arrayListOf())

        searchedSongsData.postClearAndAddAll(allSongsData.value ?: arrayListOf())
    }

    fun search(query: String) {
        // Runs on the main thread, so searches check and set searchFor, and hand on their results,
        // one at a time in the order typed.
        viewModelScope.launch {
            //return if the text didn't change
            if (query == searchFor) return@launch
            searchFor = query

            // when searching text is empty
            if (query.isEmpty()) {
                withContext(Dispatchers.Main) {
                    // Runs on the main thread because it reads the main view model's LiveData
                    // values.
                    updateAll()
                }
                return@launch
            }

            // Matching ignores case by upper-casing both sides with Locale.ROOT, so results don't
            // vary with the device locale. Items with a null title never match.
            val result = allSongsData.value.orEmpty().filter { item ->
                item.title?.toUpperCase(Locale.ROOT)?.contains(query.toUpperCase(Locale.ROOT)) ?: false
            }

            withContext(Dispatchers.Main) {
                searchedSongsData.postClearAndAddAll(result)
            }
        }
    }
}
