package com.jalnotia.app

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android would (the Application from the manifest, MainActivity from the launcher
 * intent), lets its start-up run on the main looper and background threads, and reads the screen.
 */
object AppRunner {

    fun launch(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails at once if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() drives create, start, postCreate, resume and visible in order.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** [launch], then waits until the start-up has loaded the songs (notifyAllEvent fired). */
    fun launchLoaded(): MainActivity {
        val activity = launch().get()
        val vm = (activity.application as NewTrotApp).mainViewModel
        // This waits up to 30 s of wall-clock time, since start-up work runs on real background
        // threads.
        assertTrue(settle(30000) { vm.notifyAllEvent.value == true })
        return activity
    }

    /**
     * Serves [json] (by default the sample list in stubs/) at the remote list address that the
     * tab2 setting names on this machine.
     */
    fun serveRemoteList(json: String = File("stubs/github/list.json").readText(), code: Int = 200): MockWebServer {
        val app = RuntimeEnvironment.getApplication()
        // Only the port is taken from tab2_resource, so the app's request reaches this server
        // without any change to the setting.
        val port = Uri.parse(app.getString(R.string.tab2_resource)).port
        return MockWebServer().apply {
            enqueue(MockResponse().setResponseCode(code).setBody(json))
            start(InetAddress.getByName("127.0.0.1"), port)
        }
    }

    /** Runs the main looper until [done] holds or [millis] have passed. */
    fun settle(millis: Long = 3000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Idling runs the queued main-looper tasks, including results posted from background
            // threads.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // A short sleep lets background threads make progress between idles.
            Thread.sleep(20)
        }
        // One last idle and check, so work that finishes right at the deadline still counts.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The texts of the text views that are shown, in layout order. */
    fun texts(view: View): List<String> {
        // isShown also checks ancestors, so whole hidden subtrees are dropped.
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}
