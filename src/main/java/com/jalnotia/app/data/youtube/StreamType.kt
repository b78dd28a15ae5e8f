/*
 * The set of stream kinds that ContentItem.streamType can take.
 */
package com.jalnotia.app.data.youtube

enum class StreamType {
    NONE, VIDEO_STREAM, AUDIO_STREAM, LIVE_STREAM, AUDIO_LIVE_STREAM, FILE
}
