/*
 * Gson model for one page of content: its items, the URL of the next page, errors, and query,
 * title, url and etc text; every field is nullable and defaults to null, so keys missing from the
 * JSON stay null.
 */
package com.jalnotia.app.data.youtube

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YoutubeContentData(
    @SerializedName("itemsList")
    @Expose
    var itemsList: List<ContentItem>? = null,

    @SerializedName("nextPageUrl")
    @Expose
    var nextPageUrl: String? = null,

    @SerializedName("errors")
    @Expose
    var errors: List<Any>? = null,

    @SerializedName("query")
    @Expose
    var query: String? = null,

    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("url")
    @Expose
    var url: String? = null,

    @SerializedName("etc")
    @Expose
    var etc: String? = null
)
