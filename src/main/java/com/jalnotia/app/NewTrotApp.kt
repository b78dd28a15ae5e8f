/*
 * Application that, while being constructed, creates one MainViewModel backed by a Retrofit
 * GithubApi client and a SearchViewModel wrapping it. In onCreate it initializes SharedHelper and
 * starts Koin with the view model module. It also keeps a visibility flag with setters for resume
 * and pause.
 */
package com.jalnotia.app

import androidx.multidex.MultiDexApplication
import com.jalnotia.app.api.GithubApi
import com.jalnotia.app.config.provideOkHttpClient
import com.jalnotia.app.config.provideRetrofit
import com.jalnotia.app.module.viewModelsModule
import com.jalnotia.app.search.SearchViewModel
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.viewmodel.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class NewTrotApp : MultiDexApplication() {

    var activityVisible = false

    override fun onCreate() {
        super.onCreate()

        // Initialized before Koin starts and before any activity's onCreate can call SharedHelper.
        SharedHelper.init(this)

        startKoin{
            // Loaded before the logger is set: this Koin times module loading at INFO with a
            // kotlin.time class that newer Kotlin runtimes changed.
            modules(viewModelsModule)
            androidLogger()
            androidContext(this@NewTrotApp)
        }

    }

    val mainViewModel: MainViewModel
    val searchViewModel: SearchViewModel

    /**
     * Runs at construction, before onCreate, so activities reading mainViewModel always find it
     * set. The search view model shares that same instance.
     */
    init {
        val apiService:GithubApi = provideRetrofit(provideOkHttpClient()).create(GithubApi::class.java)

        val mainViewModel = MainViewModel(apiService)

        this.mainViewModel = mainViewModel
        this.searchViewModel = SearchViewModel(mainViewModel)
    }

    fun isActivityVisible(): Boolean {
        return activityVisible
    }

    fun activityResumed() {
        activityVisible = true
    }

    fun activityPaused() {
        activityVisible = false
    }


}
