package com.jalnotia.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Runs the main looper until [done] holds or [millis] have passed. */
    fun settle(millis: Long = 3000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The texts of the text views that are shown, in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}
