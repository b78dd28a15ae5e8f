package com.jalnotia.app.api

import com.jalnotia.app.data.youtube.YoutubeData
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The remote song lists: url is a whole address (a tab setting), so the Retrofit base URL is not used.
 */
interface GithubApi {
    @GET
    suspend fun getData(@Url url: String): YoutubeData
}
