/*
 * Prepares a status-bar notification for a content item and creates the low-importance channel it
 * belongs to on Android 8.0 and later, while cancelNotification removes every notification the app
 * has posted. showNotification loads the item's thumbnail synchronously, so the caller's thread is
 * blocked until the load finishes. cancelNotification keeps the manager it fetches in the shared
 * notificationManager field.
 */
package com.jalnotia.app.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.jalnotia.app.MainActivity
import com.jalnotia.app.R
import com.jalnotia.app.data.ContentData
import com.bumptech.glide.Glide
import java.io.Serializable
import java.util.concurrent.ExecutionException

object NotificationUtils {
    val HIDE_NOTI_ACTION= "com.test.action.hide.noti"


    var notificationManager: NotificationManager? = null

    @Throws(InterruptedException::class, ExecutionException::class)
    fun showNotification(context: Context, item: ContentData.Item, appName: String) {
        val contentView = RemoteViews(context.packageName, R.layout.status_bar_expanded)
        // CLEAR_TOP reuses a MainActivity already in the task instead of stacking another, and the
        // item travels as a Serializable extra under "video".
        val intent = Intent(context, MainActivity::class.java).apply {
            action = context.packageName + ".action.main"
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("video", item as Serializable)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each call overwrites the extras of the
        // same PendingIntent, so it carries only the latest item.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        var title = item.title

        // get() waits for the bitmap and throws on failure; any exception switches to
        // R.drawable.error, and a failure there escapes to the caller.
        try {
            Glide.with(context).asBitmap().load(item.thumbnails).submit().get()
        } catch (e:Exception) {
            // Fall back to the error image when the thumbnail cannot be loaded
            Glide.with(context).asBitmap().load(R.drawable.error).submit().get()
        }

        createOreoChannel(context)

    }


    fun cancelNotification(context: Context) {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.cancelAll()
    }
    @TargetApi(Build.VERSION_CODES.O)
    private fun createOreoChannel(ctx: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val importance = NotificationManager.IMPORTANCE_LOW
            // The channel ID is the app name string with "ID" appended.
            val mChannel =
                NotificationChannel(ctx.getString(R.string.appname) + "ID", "Default", importance)
            mChannel.enableVibration(false)
            val notificationManager =
                ctx.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(mChannel)
        }
    }
}
