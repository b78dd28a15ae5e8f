/*
 * Groups several content pages with an optional update timestamp.
 */
package com.jalnotia.app.data.youtube

data class YoutubeData(
    var contentDatas: ArrayList<YoutubeContentData> = arrayListOf(),
    var updateTime: Long? = null
)
