package com.jalnotia.app

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: runs the app in Robolectric as Android would and prints what the
 * screen shows. Not part of the test run (surefire picks only *Test classes).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val server = AppRunner.serveRemoteList()
        val activity = AppRunner.launch().get()
        // A fixed wait with no condition, so the screen is printed with whatever has loaded by
        // then.
        AppRunner.settle(4000)
        // The served list is only needed during start-up.
        server.shutdown()
        println("=== ${activity.javaClass.simpleName} shows:")
        AppRunner.texts(activity.window.decorView).forEach { println(it) }
    }
}
