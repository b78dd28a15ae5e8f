/*
 * Runs the GitHub import and the local JSON import concurrently on the caller's dispatcher. It
 * returns both results as one list, with the GitHub result first.
 */
package com.jalnotia.app.viewmodel

import android.content.Context
import com.jalnotia.app.data.ContentDataDAO
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class LoadAllJsonResultBlock(
    private val model: MainViewModel,
    private val context: Context,
    private val tabPairs: ArrayList<Pair<String, String>>,
    private val itemDAO: ContentDataDAO
) {
    suspend fun run() =
        coroutineScope {
            val githubSongs =
                async {
                    val tabPairsSubSet = tabPairs.filter { it.second.contains("github") && it.second.contains("https") }
                    model.insertGithubData(itemDAO, tabPairsSubSet)
                }

            val localSongs =
                async {
                    val tabPairsSubSet = tabPairs.filter { it.second.contains(".json") }
                    model.insertLocalData(context, tabPairsSubSet)
                }

            // awaitAll keeps argument order, and a failure in one import cancels the other and is
            // rethrown.
            awaitAll(githubSongs, localSongs)
        }
}
