/*
 * A Serializable holder for a list of Meta records. Meta is also Serializable, because Java
 * serialization of metaList needs every element to be serializable.
 */
package com.jalnotia.app.data

class MetaInfo(val metaList : List<Meta>) : java.io.Serializable {

    data class Meta(
        val filename: String,
        val id: Int,
        val name: String,
        val thumbnail: String,
        val title: String
    ) : java.io.Serializable
}
