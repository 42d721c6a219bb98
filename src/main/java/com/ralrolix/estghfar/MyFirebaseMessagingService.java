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

/**
 * Builds a local notification only for pushes that carry a data payload. Other pushes just have
 * their title and body read and are logged.
 */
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
        if (remoteMessage.getData().size() > 0) {
            if(notification!=null) {
                notification_title=notification.getTitle();
                notification_message=notification.getBody();
            }


            Intent enterAppointent = new Intent(this, MainActivity.class);
            Uri sound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.takbeeer);
            // CLEAR_TOP reuses an existing MainActivity in the task and closes the activities
            // above it.
            enterAppointent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this tap intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, enterAppointent, PendingIntent.FLAG_ONE_SHOT);

            android.support.v7.app.NotificationCompat.Builder BBB;
            BBB= new android.support.v7.app.NotificationCompat.Builder(this);
            BBB.setSmallIcon(R.mipmap.ic_launcher);
            BBB.setContentTitle(notification_title);
            BBB.setContentText(notification_message);
            BBB.setColor(Color.WHITE);
            // The pattern waits 1000 ms, then vibrates for 1000 ms.
            BBB.setVibrate(new long[]{1000,1000});
            BBB.setLights(Color.BLUE,3000,1000);
            BBB.setSound(sound);
            Log.v("Notification builder ","build 052");
            BBB.setContentIntent(pendingIntent);
            BBB.setAutoCancel(true);
            Log.v("Notifaction","Notifaction maid from Fire base ");

            NotificationManager mm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Every push uses id 1, so each new notification replaces the one before it.
            mm.cancel(1);
            mm.notify(1, BBB.build());


        }

    }


}
