/*
 * Thin Gson wrappers; each call builds a new default Gson, so no settings are shared.
 */
package com.jalnotia.app.util

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtil {
    fun <T> getDtoFromJson(json: String, classOfT: Class<T>): T = Gson().fromJson(json, classOfT)

    fun getFromJson(json: String?, type: Type): Any? = Gson().fromJson(json, type)

    fun getToJson(src: Any): String = Gson().toJson(src)
}
