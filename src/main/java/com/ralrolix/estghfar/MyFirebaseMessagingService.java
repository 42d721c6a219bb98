/*
 * Builds a notification from an incoming cloud message, taking its title and body from the
 * message's notification part. A notification is posted only when the message also carries a data
 * payload. It uses a raw sound, vibration, a blue light and a one-shot tap intent that opens
 * MainActivity. Every post uses id 1, so each new message replaces the one before it.
 */
package com.ralrolix.estghfar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String notification_message=null;
        String notification_title=null;
        // A data-only push has no notification part, and then title and text stay null.
        RemoteMessage.Notification notification=remoteMessage.getNotification();
        if(notification!=null && notification.getTitle()!=null)
            notification_title=notification.getTitle();

        if(notification!=null && notification.getBody()!=null)
            notification_message=notification.getBody();

        Log.v("Notification ", "Resived from firebase111");
        // A message with an empty data map posts nothing here, even when it has a title and body.
        if (remoteMessage.getData().size() > 0) {


            Intent enterAppIntent = new Intent(this, MainActivity.class);
            Uri sound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.takbeeer);
            // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a
            // new copy on top.
            enterAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this tap intent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, enterAppIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder builder;
            builder= new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(notification_title);
            builder.setContentText(notification_message);
            builder.setColor(Color.WHITE);
            // Waits 1000 ms, then vibrates for 1000 ms.
            builder.setVibrate(new long[]{1000,1000});
            builder.setLights(Color.BLUE,3000,1000);
            builder.setSound(sound);
            Log.v("Notification builder ","build 052");
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            Log.v("Notifaction","Notifaction maid from Fire base ");

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The earlier notification with id 1 is removed before the new one is posted under the
            // same id.
            notificationManager.cancel(1);
            notificationManager.notify(1, builder.build());


        }

    }


}
