package com.jalnotia.app.data.youtube

/**
 * Gson reads infoType by constant name, e.g. "STREAM".
 */
class InfoItem {
    /**
     * Renaming a constant changes which infoType strings map to it.
     */
    enum class InfoType {
        STREAM, PLAYLIST, CHANNEL, COMMENT
    }
}
