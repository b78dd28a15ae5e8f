package com.jalnotia.app.data

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which
 * reflective deserializers can use.
 */
data class BookmarkDTO(var type: String = "", var video: YoutubeListData.Item = YoutubeListData.Item(), var songvideo: ContentData.Item = ContentData.Item())
