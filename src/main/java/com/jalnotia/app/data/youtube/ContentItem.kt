/*
 * A Gson model of a content item. Each field carries @Expose and a @SerializedName equal to its
 * own name. Because every constructor parameter has a default, Kotlin generates a no-arg
 * constructor, so keys missing from the JSON keep their defaults.
 */
package com.jalnotia.app.data.youtube

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ContentItem(
        @Expose
        @SerializedName("streamType")
        var streamType: StreamType? = null,
        @Expose
        @SerializedName("uploaderName")
        var uploaderName: String? = null,
        @Expose
        @SerializedName("uploadDate")
        var uploadDate: String? = null,
        @Expose
        @SerializedName("viewCount")
        var viewCount: Long = 0,
        @Expose
        @SerializedName("duration")
        var duration: Long? = null,
        @Expose
        @SerializedName("uploaderUrl")
        var uploaderUrl: String? = null,
        @Expose
        @SerializedName("infoType")
        var infoType: InfoItem.InfoType? = null,
        @Expose
        @SerializedName("serviceId")
        var serviceId: Int? = null,
        @Expose
        @SerializedName("url")
        var url: String? = null,
        @Expose
        @SerializedName("name")
        var name: String? = null,
        @Expose
        @SerializedName("thumbnailUrl")
        var thumbnailUrl: String? = null

        )
