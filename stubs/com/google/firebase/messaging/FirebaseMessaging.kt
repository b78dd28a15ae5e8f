// A plain stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written from the
// app's calls: there is no push server here, so subscribing keeps the topic and does nothing else.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    private val subscribed = linkedSetOf<String>()

    /** The topics subscribed to so far. */
    val topics: Set<String> get() = subscribed

    /**
     * Records only; Firebase's returns a Task.
     */
    fun subscribeToTopic(topic: String) {
        subscribed.add(topic)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
