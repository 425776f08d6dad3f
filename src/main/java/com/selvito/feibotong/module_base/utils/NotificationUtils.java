/*
 * Builds a notification with the app icon, a fixed title and the given text; it vibrates by
 * default and opens MainActivityNew when tapped.
 */
package com.selvito.feibotong.module_base.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.MainActivityNew;

public class NotificationUtils {

    public static Notification getNotification(String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(UIUtils.getContext());
        Intent intent = new Intent(UIUtils.getContext(), MainActivityNew.class);
        PendingIntent pIntent = PendingIntent.getActivity(UIUtils.getContext(), 0, intent, 0);
        Notification notification = new Notification.Builder(UIUtils.getContext())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("飞泊通")
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(pIntent)
                .getNotification();
        // FLAG_AUTO_CANCEL is added to the built flags, so the notification is removed from the
        // shade once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }
}
