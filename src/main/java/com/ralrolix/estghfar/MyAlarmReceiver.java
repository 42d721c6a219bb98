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

/**
 * Posts one notification per alarm broadcast, with the intent's "message" extra as its text.
 */
public class MyAlarmReceiver extends BroadcastReceiver {
    public static final String Action="MyPackage.MyAlarmReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {


        Log.v("Alarm","from receiver");

        NotificationCompat.Builder BBB;
        BBB= new NotificationCompat.Builder(context);
        BBB.setSmallIcon(R.mipmap.ic_launcher);

        BBB.setContentTitle("\u0633\u064a\u062f \u0627\u0644\u0627\u0633\u062a\u063a\u0641\u0627\u0631");
        BBB.setContentText(intent.getStringExtra("message"));
        Log.v("Alarm",intent.getDataString()+"  message");

       BBB.setColor(Color.WHITE);
        Uri sound = Uri.parse("android.resource://"+ context.getPackageName()+"/"+R.raw.takbeer1);
     Log.v("Alarm","sound uri is : "+sound.toString());
Log.v("Alarm",sound.toString());
        BBB.setSound(sound);
       // Times are in milliseconds and alternate wait and vibrate: wait 350, buzz 350, wait 650,
       // buzz 100.
       BBB.setVibrate(new long[]{350,350,650,100});
        // The LED is on for 3000 ms and off for 1000 ms.
        BBB.setLights(Color.BLUE,3000,1000);

        BBB.setAutoCancel(true);

        Intent enterAppointent=new Intent(context,MainActivity.class);
        MyApplication.getInstance().trackEventSendValue("Enter to App from Notification","in","all",1);
        // With request code 0 and FLAG_UPDATE_CURRENT, every alarm shares one PendingIntent and
        // updates its extras.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,0,enterAppointent,PendingIntent.FLAG_UPDATE_CURRENT);
        BBB.setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id comes from the "id" extra and defaults to 0. Alarms with the same id replace each
        // other's notification.
        notificationManager.notify(intent.getIntExtra("id",0),BBB.build());


    }

}
