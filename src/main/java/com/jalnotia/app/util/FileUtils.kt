package com.jalnotia.app.util

import java.io.InputStream

/**
 * Because of use, the stream is closed even when reading throws.
 */
object FileUtils {
    /** Reads the whole stream as UTF-8 text and closes it. */
    fun getJsonFromAsset(inputStream: InputStream): String = inputStream.bufferedReader().use { it.readText() }
}
