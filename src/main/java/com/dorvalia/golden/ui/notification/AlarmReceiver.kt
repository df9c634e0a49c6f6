/*
 * Posts a fixed reminder notification whenever the broadcast arrives, ignoring the intent's
 * contents. onReceive passes the context to showNotification. On Android O and later,
 * showNotification first registers the channel through createChannel, then builds the notification
 * on that same channel id and posts it. Tapping the notification opens MainActivity through a back
 * stack built by TaskStackBuilder.
 */
package com.dorvalia.golden.ui.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import com.dorvalia.golden.R
import com.dorvalia.golden.ui.main.MainActivity

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Used by both the builder and createChannel; on O and later a notification posted to an
     * unregistered channel id is not shown, so both must use the same value.
     */
    private val channelId = "channel-01"
    private val name = "Face Ratio"


    override fun onReceive(context: Context?, intent: Intent?) {
        showNotification(context)
    }

    private fun showNotification(context: Context?) {
        val mNotificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(mNotificationManager)
        }
        val mBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(context.getString(R.string.notification_message))
        val resultIntent = Intent(context, MainActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        val resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder.setContentIntent(resultPendingIntent)
        // Because the id is always 1, each new alarm replaces the previous notification instead of
        // adding another.
        mNotificationManager.notify(1, mBuilder.build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(notificationManager: NotificationManager) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(channelId, name, importance)
        notificationManager.createNotificationChannel(notificationChannel)
    }
}
