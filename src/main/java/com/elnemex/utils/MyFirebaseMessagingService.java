/*
 * Receives the push messages sent to this device's FCM token (the token itself is read and sent
 * by UpdateMobileInfo, so onNewToken keeps the library's default). Each message is kept as
 * {"title","body","date"} in a JSON array, newest first, under "notifications" in the "ideal_agri"
 * preferences, which FragmentNotifications lists; it is shown as a system notification that opens
 * ActHome, and an open ActHome is told through the broadcast its notificationBroadcastReceiver
 * listens to (action "", extra fromNotifications=true), which opens the list.
 */
package com.elnemex.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String NOTIFICATIONS = "notifications";
    private static final String CHANNEL_ID = "notifications";

    /**
     * Title and body come from the notification part of the message, or from the "title" and
     * "body" data keys of a data-only message.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        String title, body;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        } else {
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
        }
        saveNotification(title, body, DateTimeUtils.getCurrentDate("dd-MM-yyyy hh:mm a"));
        showNotification(title, body);
        Intent intent = new Intent("");
        intent.setPackage(getPackageName());
        intent.putExtra("fromNotifications", true);
        sendBroadcast(intent);
    }

    private synchronized void saveNotification(String title, String body, String date) {
        try {
            SharedPreferences sf = getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE);
            JSONArray saved = new JSONArray(sf.getString(NOTIFICATIONS, "[]"));
            JSONArray notifications = new JSONArray();
            notifications.put(new JSONObject().put("title", title).put("body", body).put("date", date));
            for (int i = 0; i < saved.length(); i++) {
                notifications.put(saved.get(i));
            }
            sf.edit().putString(NOTIFICATIONS, notifications.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap opens ActHome; the launch intent carries "fromNotifications" as the Bundle ActHome
     * reads from its extras.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromNotifications", true);
        Intent intent = new Intent(this, ActHome.class);
        intent.putExtra("fromNotifications", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
