/*
 * Extension functions on ViewModel that decode JSON through JsonUtil into lists for the view model
 * to use. The song and content parsers keep only entries whose videoId is non-empty, and the
 * content parsers wrap each kept entry in a new entity filled by setItem. No state is shared
 * between the functions.
 */
package com.jalnotia.app.viewmodel

import androidx.lifecycle.ViewModel

import com.jalnotia.app.data.ContentData
import com.jalnotia.app.data.ContentDataEntity
import com.jalnotia.app.data.ContentDataEntityList
import com.jalnotia.app.data.ContentDataEntityMusician
import com.jalnotia.app.data.MetaInfo
import com.jalnotia.app.util.JsonUtil

import java.util.Random

fun ViewModel.parseSongList(json: String): MutableList<ContentData.Item> {
    val dto = JsonUtil.getDtoFromJson(json, ContentData::class.java)
    // Entries with an empty videoId are dropped, and the result is a new mutable list.
    return dto.contentList.filter { it.videoId.isNotEmpty() }.toMutableList()
}

fun ViewModel.parseContentDataList(json: String): MutableList<ContentDataEntity> {
    val dto = JsonUtil.getDtoFromJson(json, ContentDataEntityList::class.java)
    return dto.contentList
        .filter { it.videoId.isNotEmpty() }
        .map { content ->
            val entity = ContentDataEntity()
            // Each kept entry gets its own new entity, so no entity is shared between list
            // positions.
            entity.setItem(content)
            entity
        }.toMutableList()
}

fun ViewModel.parseContentMusicianDataList(json: String, tabNum: String): MutableList<ContentDataEntityMusician> {
    val dto = JsonUtil.getDtoFromJson(json, ContentDataEntityList::class.java)
    return dto.contentList
        .filter { it.videoId.isNotEmpty() }
        .map { content ->
            val entity = ContentDataEntityMusician()
            // The same tabNum is passed to every entity built from this JSON.
            entity.setItem(content, tabNum)
            entity
        }.toMutableList()
}

/** 여러 ContentData.Item을 ContentDataEntity 리스트로 변환 */
fun ViewModel.toDataEntity(contentList: List<ContentData.Item>): MutableList<ContentDataEntity> {
    // This applies the same empty-videoId filter as the JSON parsers, so in-memory lists are
    // filtered the same way.
    return contentList.filter { it.videoId.isNotEmpty() }.map { item ->
        val entity = ContentDataEntity()
        entity.setItem(item)
        entity
    }.toMutableList()
}

fun ViewModel.parseMetaInfo(metaJson: String): MutableList<MetaInfo.Meta> {
    val dto = JsonUtil.getDtoFromJson(metaJson, MetaInfo::class.java)
    // Unlike the other parsers, nothing is filtered here.
    return dto.metaList.toMutableList()
}

/**
 * 각 곡에 임의의 조회수를 설정합니다 (9,432 ~ 522,724).
 */
fun ViewModel.setRandomViews(songList: MutableList<ContentData.Item>): MutableList<ContentData.Item> {
    // The list is changed in place and the same instance is returned, with a new Random created
    // for each song.
    songList.forEach { song ->
        song.view = (9432 + Random().nextInt(513293)).toString()
    }
    return songList
}
