/*
 * Turns each broadcast it receives into a notification with a fixed title, the "message" extra as
 * its text, and the "id" extra as its id, defaulting to 0. The notification plays a sound from the
 * app's raw resources, vibrates, blinks, opens MainActivity when tapped, and then clears itself.
 */
package com.ralrolix.estghfar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class MyAlarmReceiver extends BroadcastReceiver {
    public static final String Action="MyPackage.MyAlarmReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {


        Log.v("Alarm","from receiver");

        NotificationCompat.Builder builder;
        builder= new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setContentTitle("\u0633\u064a\u062f \u0627\u0644\u0627\u0633\u062a\u063a\u0641\u0627\u0631");
        builder.setContentText(intent.getStringExtra("message"));
        Log.v("Alarm",intent.getDataString()+"  message");

       builder.setColor(Color.WHITE);
        Uri sound = Uri.parse("android.resource://"+ context.getPackageName()+"/"+R.raw.takbeer1);
     Log.v("Alarm","sound uri is : "+sound.toString());
Log.v("Alarm",sound.toString());
        builder.setSound(sound);
       // The values alternate off and on in milliseconds: wait 350, vibrate 350, wait 650, vibrate
       // 100.
       builder.setVibrate(new long[]{350,350,650,100});
        // The light stays on for 3000 ms and off for 1000 ms.
        builder.setLights(Color.BLUE,3000,1000);

        builder.setAutoCancel(true);

        Intent enterAppIntent=new Intent(context,MainActivity.class);
        MyApplication.getInstance().trackEventSendValue("Enter to App from Notification","in","all",1);
        // With request code 0 and FLAG_UPDATE_CURRENT, every alarm shares one pending intent and
        // updates its extras rather than adding new ones.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,0,enterAppIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Alarms with the same id replace each other's notification, while different ids appear
        // side by side.
        notificationManager.notify(intent.getIntExtra("id",0),builder.build());


    }

}
