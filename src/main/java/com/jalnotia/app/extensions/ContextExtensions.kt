/*
 * Extension helpers for activities and fragments: fragment transactions on the support fragment
 * manager, share and store-review intents, visibility tracking held by the application object, one
 * reusable toast, and typed reads of fragment arguments. Each fragment helper does nothing unless
 * the receiver is an AppCompatActivity. All of them commit with state loss allowed, so they can
 * run after the state is saved, but such a change is lost on restore.
 */
package com.jalnotia.app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.jalnotia.app.NewTrotApp
import com.jalnotia.app.R
import com.jalnotia.app.util.multi.TAB_NAME_KEY

@Volatile
var isMusicPlayerFragmentAdded = false

@Synchronized
fun Activity.addFragment(
    id: Int = R.id.container, fragment: Fragment, tag: String? = null,
    addToBackStack: Boolean = true,tabNum:String = "",
) {
    if (!fragment.isAdded) {
        // Replaces any arguments set earlier with a bundle that holds only the tab name;
        // argumentOrEmpty(TAB_NAME_KEY) reads it back.
        fragment.arguments= bundleOf(TAB_NAME_KEY to tabNum)
        val activity = this as? AppCompatActivity ?: return
        activity.supportFragmentManager.beginTransaction()
            .apply {
                add(id, fragment,tag)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                if (addToBackStack) {
                    // An unnamed back-stack entry lets Back pop this add again.
                    addToBackStack(null)
                }
            }
            .commitAllowingStateLoss()
    }
}


fun Activity.clickShare() {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    val shareMessage = getString(R.string.feel_free_message)
    // Builds text such as app name, space, message, newline and then the store URL with this
    // package id.
    val shareMessageAppDetail = getString(R.string.appname)+" "+shareMessage+" \nhttps://play.google.com/store/apps/details?id=$packageName"
    intent.putExtra(Intent.EXTRA_TEXT, shareMessageAppDetail)
    startActivity(Intent.createChooser(intent, "Share"))
}

fun Activity.clickReview() {
    // Tries the store app first; if no app handles the market scheme, the web store URL is opened
    // instead.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            )
        )
    }
}

fun Activity.replaceFragment(
    id: Int = R.id.container, fragment: Fragment, tag: String? = null,
    addToBackStack: Boolean = false
) {
    // replace removes every fragment in the container before adding. Unlike addFragment, it skips
    // the back stack by default.
    val activity = this as? AppCompatActivity ?: return
    activity.supportFragmentManager.beginTransaction()
        .apply {
            replace(id, fragment, tag)
            if (addToBackStack) {
                addToBackStack(null)
            }
        }
        .commitAllowingStateLoss()
}

@Synchronized
fun Activity.attachFragment(fragment: Fragment) {
    val activity = this as? AppCompatActivity ?: return
    // A detached fragment reports isAdded as false, so only such a fragment gets an attach, which
    // rebuilds its view.
    if (!fragment.isAdded) {
        activity.supportFragmentManager.beginTransaction()
            .attach(fragment)
            .commitAllowingStateLoss()
    }
}

fun Activity.detachFragment(fragment: Fragment) {
    val activity = this as? AppCompatActivity ?: return
    // Detaching destroys the view but keeps the fragment in the manager, so attachFragment can
    // reuse it.
    activity.supportFragmentManager.beginTransaction()
        .detach(fragment)
        .commitAllowingStateLoss()
}

fun Activity.isActivityVisible(): Boolean {
    // The cast throws if the application is not a NewTrotApp.
    return (application as NewTrotApp).activityVisible
}

fun Activity.activityResumed() {
    (application as NewTrotApp).activityResumed()
}

fun Activity.activityPaused() {
    (application as NewTrotApp).activityPaused()
}

/**
 * One shared reference, so each new toast can cancel the one before it.
 */
private var toast: Toast? = null

fun Context?.toast(message: String) {
    this ?: return

    // Cancelling first makes quick calls replace the shown toast rather than queue behind it.
    toast?.cancel()

    toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).also { it.show() }
}

/**
 * Treats message as a string resource id.
 */
fun Context?.toast(message: Int) {
    this ?: return

    toast?.cancel()

    toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).also { it.show() }
}

/**
 * Returns null when the fragment has no activity.
 */
fun Fragment.drawable(res: Int) = activity?.drawable(res)

fun Activity?.drawable(res: Int) = this?.let { ContextCompat.getDrawable(this, res) }

/**
 * The cast to T is unchecked, so a wrong T fails only where the result is used.
 */
fun <T> Context.systemService(name: String) = getSystemService(name) as T

fun Fragment.getSafeActivity() = activity ?: throw IllegalStateException("Fragment not attached")

/**
 * Throws when there are no arguments or the key maps to null. With an erased T, a value of another
 * type is not caught here.
 */
fun <T : Any> Fragment.argument(name: String): T = arguments?.get(name) as? T ?: throw IllegalStateException("Argument $name not found.")

fun <T : Any> Fragment.argumentOr(name: String, def: T): T = (arguments?.get(name) as? T) ?: def

/**
 * Because String is a concrete type, a missing key, a null value or a non-String value each give
 * "".
 */
fun Fragment.argumentOrEmpty(name: String): String = (arguments?.get(name) as? String) ?: ""
