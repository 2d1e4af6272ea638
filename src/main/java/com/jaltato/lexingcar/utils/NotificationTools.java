/*
 * Builds an ongoing, low-importance notification on a channel named after the app, and cancels a
 * posted notification by its id.
 */
package com.jaltato.lexingcar.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.jaltato.lexingcar.R;

/**
 * Builds the notification that keeps background location in the foreground, and cancels it.
 */
public class NotificationTools {
    /**
     * On Android 8 and later, every notification built here is posted on this channel.
     */
    public static final String CHANNEL_ID = "com.jaltato.location";

    /**
     * @param contentIntent opened when the notification is tapped; null for none
     */
    public static Notification buildNotification(Context context, PendingIntent contentIntent, String title, String content) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating the channel on each call does no harm, because the system keeps one channel
            // per id. LOW importance shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOngoing keeps the user from swiping it away; the time shown is the clock at build
        // time.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis());
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        return builder.build();
    }

    /**
     * id must be the one the notification was posted with; a null manager is skipped.
     */
    public static void destroy(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
