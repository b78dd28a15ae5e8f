/*
 * Koin module that builds one GithubApi client and one MainViewModel when the block runs, then
 * registers view model definitions that hand out that shared MainViewModel, directly and through
 * SearchViewModel.
 */
package com.jalnotia.app.module

import com.jalnotia.app.api.GithubApi
import com.jalnotia.app.config.provideOkHttpClient
import com.jalnotia.app.config.provideRetrofit
import com.jalnotia.app.player.song.SongViewModel
import com.jalnotia.app.search.SearchViewModel
import com.jalnotia.app.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelsModule = module {

    val api = provideRetrofit(provideOkHttpClient()).create(GithubApi::class.java)

    // One MainViewModel instance, shared by both definitions below
    val mainViewModel = MainViewModel(api)

    // Always returns the same prebuilt object, so every owner gets that one instance.
    viewModel { mainViewModel }

    viewModel {
        SearchViewModel(mainViewModel = mainViewModel)
    }
    // Unlike the others, this one builds a fresh instance each time.
    viewModel { SongViewModel() }
}
