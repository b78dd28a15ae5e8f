/*
 * Holds one titled group of emoticon strings plus two mutable flags.
 */
package com.jalnotia.app.share.resource

data class EmoticonData(
    val title: String,
    val emoticons: List<String> = emptyList(),
    var isChecked: Boolean = false,
    var isMyFavorite: Boolean = false
)
