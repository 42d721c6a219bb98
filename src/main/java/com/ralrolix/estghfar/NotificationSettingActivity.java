/*
 * Lets the user turn two fixed sets of daily reminders on or off and choose how many of a third
 * set of four fixed hours should fire, saving each choice in the "check" preferences. The checkbox
 * and picker listeners call makeNotificationTimer, which schedules one daily AlarmManager
 * broadcast to MyAlarmReceiver per hour. To stop alarms, cancelOldNotification and the picker's
 * own loops rebuild matching PendingIntents and cancel them. Every alarm's request code is
 * idFactor plus its hour: 100 for morning/evening, 200 for the picker set and 10000 for the hourly
 * set, so 100+7=107 and 10000+7=10007 stay distinct. A cancel only finds its alarm when it builds
 * the same request code, action and receiver class as the schedule did.
 */
package com.ralrolix.estghfar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NotificationSettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Hours of the first checkbox's two reminders. cancelOldNotification derives request codes 107
     * and 117 from these same constants, so scheduling and cancelling stay in step when either
     * value changes.
     */
    public static final int MORNING_HOUR = 7;
    public static final int NIGHT_HOUR = 17;
    /**
     * One editor shared by both listeners; each handler commits its puts before returning, so
     * every change is written synchronously.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sPrefs;
    NumberPicker np;
    AlarmManager alarm;
    Context mContext;

    CheckBox morningCheckBox;
    CheckBox hourlyCheckBox;
    TextView title;

    public Sys mySys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mContext = getApplicationContext();
        mySys=new Sys(this);

        morningCheckBox =(CheckBox)findViewById(R.id.checkBox1);
        hourlyCheckBox =(CheckBox)findViewById(R.id.checkBox2);
        np = (NumberPicker)findViewById(R.id.NotiNumberPicker);
        title=(TextView)findViewById(R.id.notifaction_titleTxt);

        np.setMinValue(1);
        np.setMaxValue(4);

        alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
        // Keys in this file are cb1 and cb2 for the checkbox states and np for the picker count,
        // with defaults true, false and 4.
        sPrefs =  getSharedPreferences("check", Context.MODE_PRIVATE);
        editor = sPrefs.edit();

        // The listeners are attached before the saved states are applied. So when a saved state
        // differs from a checkbox's current one, setChecked runs onCheckedChanged, which schedules
        // or cancels again and writes the same value back.
        morningCheckBox.setOnCheckedChangeListener(this);
        hourlyCheckBox.setOnCheckedChangeListener(this);
        morningCheckBox.setChecked(sPrefs.getBoolean("cb1",true));
        hourlyCheckBox.setChecked(sPrefs.getBoolean("cb2",false));
        // The picker listener is attached only after this line, so restoring the saved count
        // reschedules nothing; the set changes only when the user moves the picker.
        np.setValue(sPrefs.getInt("np",4));

        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Picker reminders use 200 plus the hour, giving request codes 210, 213, 215 and
                // 220 for the four hours in anArray.
                int idFactor=200;
                int id;
                Intent intent1;
                PendingIntent pi1;
                int[] anArray= {10,13,15,20};
                mySys.makeVarbiration();
                MyApplication.getInstance().trackEventSendValue("نظام الاشعارات 4 أذكار ","تجديد","null",newVal);
                // Each case schedules the hours it keeps and cancels the rest. Rescheduling an
                // existing request code replaces that alarm rather than adding one, so moving
                // between any two counts leaves exactly the chosen hours active.
                switch (newVal){
                    case 4:
                        editor.putInt("np", 4);
                        editor.commit();
                        makeNotificationTimer(10, getResources().getString(R.string.noti_1), idFactor);
                        makeNotificationTimer(13, getResources().getString(R.string.noti_2), idFactor);
                        makeNotificationTimer(15, getResources().getString(R.string.noti_3), idFactor);
                        makeNotificationTimer(20, getResources().getString(R.string.noti_4), idFactor);
                        break;
                    case 3:
                        editor.putInt("np", 3);
                        editor.commit();
                        makeNotificationTimer(10, getResources().getString(R.string.noti_1), idFactor);
                        makeNotificationTimer(15, getResources().getString(R.string.noti_3), idFactor);
                        makeNotificationTimer(20, getResources().getString(R.string.noti_4), idFactor);
                        // Count 3 drops the 13 o'clock reminder. The extra put here differs from
                        // the scheduled intent's, but extras take no part in PendingIntent
                        // matching, so code 213 with the same action and receiver still cancels
                        // it.
                        id=idFactor+13;
                        intent1 = new Intent(mContext, MyAlarmReceiver.class);
                        intent1.setAction("MyPackage.MyAlarmReceiver");
                        intent1.putExtra("id", idFactor);
                        pi1 = PendingIntent.getBroadcast(mContext, id, intent1, 0);
                        alarm.cancel(pi1);
                        break;
                    case 2:
                        editor.putInt("np", 2);
                        editor.commit();
                        makeNotificationTimer(10, getResources().getString(R.string.noti_1), idFactor);
                        makeNotificationTimer(20, getResources().getString(R.string.noti_4), idFactor);
                        // Indices 1 and 2 of anArray are hours 13 and 15, so count 2 cancels
                        // request codes 213 and 215.
                        for (int i = 1; i <= 2; i++) {
                            id = idFactor + anArray[i];
                            intent1 = new Intent(mContext, MyAlarmReceiver.class);
                            intent1.setAction("MyPackage.MyAlarmReceiver");
                            intent1.putExtra("id", idFactor);
                            pi1 = PendingIntent.getBroadcast(mContext, id, intent1, 0);
                            alarm.cancel(pi1);
                        }
                        break;
                    case 1:
                        editor.putInt("np", 1);
                        editor.commit();
                        // Count 1 keeps only the 20 o'clock alarm (code 220); the loop over
                        // indices 0 to 2 cancels 210, 213 and 215.
                        makeNotificationTimer(20, getResources().getString(R.string.noti_1), idFactor);
                        for (int i = 0; i < 3; i++) {
                            id = idFactor + anArray[i];
                            intent1 = new Intent(mContext, MyAlarmReceiver.class);
                            intent1.setAction("MyPackage.MyAlarmReceiver");
                            intent1.putExtra("id", idFactor);
                            pi1 = PendingIntent.getBroadcast(mContext, id, intent1, 0);
                            alarm.cancel(pi1);
                        }
                        break;
                }
            }
        });
        //change font
        changeFont();
    }

    /**
     * The title gets one bundled font and both checkbox labels another; each call loads both files
     * from assets again.
     */
    private void changeFont()
    {
        Typeface   font_ch_style=Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf") ;
        title.setTypeface(font_ch_style);
        font_ch_style=Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
        morningCheckBox.setTypeface(font_ch_style);
        hourlyCheckBox.setTypeface(font_ch_style);
    }
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.checkBox1:
                editor.putBoolean("cb1", isChecked);
                int idFactor=100;
                mySys.makeVarbiration();
                if(isChecked) {
                    makeNotificationTimer(MORNING_HOUR, getResources().getString(R.string.noti_morning),idFactor);
                    makeNotificationTimer(NIGHT_HOUR, getResources().getString(R.string.noti_night),idFactor);
                    MyApplication.getInstance().trackEventSendValue("نظام الاشعارات أذكار الصباح والمساء ","تفعيل","null",1);
                }
                else {
                    cancelOldNotification(idFactor);
                    MyApplication.getInstance().trackEventSendValue("نظام الاشعارات أذكار الصباح والمساء ","الغاء","null",1);
                    Toast.makeText(mContext, getResources().getString(R.string.deAcvtive_morning), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.checkBox2:
                editor.putBoolean("cb2", isChecked);
                // The nine hourly reminders skip 10, 13, 15, 17 and 20, the hours used by the
                // picker set and the evening reminder.
                int idFactor2=10000;
                mySys.makeVarbiration();
                if(isChecked){
                    String[] strings_Arr = getResources().getStringArray(R.array.notification_str_arr);
                    makeNotificationTimer(7, strings_Arr[0],idFactor2);
                    makeNotificationTimer(8, strings_Arr[1],idFactor2);
                    makeNotificationTimer(9, strings_Arr[2],idFactor2);
                    makeNotificationTimer(11, strings_Arr[3],idFactor2);
                    makeNotificationTimer(12, strings_Arr[4],idFactor2);
                    makeNotificationTimer(14, strings_Arr[5],idFactor2);
                    makeNotificationTimer(16, strings_Arr[6],idFactor2);
                    makeNotificationTimer(18, strings_Arr[7],idFactor2);
                    makeNotificationTimer(19, strings_Arr[8],idFactor2);
                    MyApplication.getInstance().trackEventSendValue("نظام الاشعارات كل ساعة","تفعيل","null",1);
                }
                else {
                    MyApplication.getInstance().trackEventSendValue("نظام الاشعارات كل ساعة","الغاء","null",1);
                    cancelOldNotification(idFactor2);
                    Toast.makeText(mContext, getResources().getString(R.string.deactivate_everyHNotif), Toast.LENGTH_LONG).show();
                }
                break;
        }
        editor.commit();
    }
    /**
     * Schedules one repeating daily broadcast at hour:00 local time with request code idFactor +
     * hour. Calling it again for the same pair replaces the earlier alarm and its message instead
     * of adding a second one.
     */
    public void makeNotificationTimer(int hour,String message,int idFactor){
        int id=idFactor+hour;
        Calendar cal=new GregorianCalendar();
        cal.setTimeInMillis(System.currentTimeMillis());

        // The first trigger moves to tomorrow once the hour has begun. At 14:30, hour 13 or 14
        // first fires tomorrow at 13:00 or 14:00, while hour 15 fires today at 15:00.
        if( hour<=cal.get(Calendar.HOUR_OF_DAY))
            cal.add(Calendar.DAY_OF_YEAR, 1);

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        Intent intent = new Intent(mContext, MyAlarmReceiver.class);
        intent.setAction("MyPackage.MyAlarmReceiver");
        intent.putExtra("message", message);
        intent.putExtra("id", id);

        // An existing PendingIntent with matching request code, action and component is reused,
        // with its extras replaced by this message.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats the alarm
        // every 24 hours after the first trigger.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

        Log.v("Alarm", hour + " : 00   "+message);
        Log.v("Alarm", "made the alarm at : " + cal.getTime().toString());

    }
    /**
     * Cancels a whole reminder set named by its idFactor. Only 100 and 10000 are handled and any
     * other value does nothing, including 200, whose alarms the picker listener cancels itself.
     */
    public void cancelOldNotification(int idFactor){
        Intent intent;
        PendingIntent pi1;
        // Carries no extras. It only needs the action and receiver class, because matching against
        // the scheduled PendingIntents ignores extras.
        Intent myIntent = new Intent(mContext, MyAlarmReceiver.class);
        myIntent.setAction("MyPackage.MyAlarmReceiver");

        if(idFactor==100){
            // Codes 107 and 117 match what onCheckedChanged scheduled through MORNING_HOUR and
            // NIGHT_HOUR.
            int id=idFactor+MORNING_HOUR;
            intent = new Intent(mContext, MyAlarmReceiver.class);
            intent.setAction("MyPackage.MyAlarmReceiver");
            intent.putExtra("id", idFactor);
            pi1 = PendingIntent.getBroadcast(mContext, id, intent, 0);
            alarm.cancel(pi1);

            int id2=idFactor+NIGHT_HOUR;
            intent = new Intent(mContext, MyAlarmReceiver.class);
            intent.setAction("MyPackage.MyAlarmReceiver");
            intent.putExtra("id", idFactor);
            pi1 = PendingIntent.getBroadcast(mContext, id2, intent, 0);
            alarm.cancel(pi1);

        }
        // Hours 7, 8, 9, 11, 12, 14, 16, 18 and 19 are the hourly schedule from onCheckedChanged.
        // Changing one list without the other leaves alarms running.
        if(idFactor==10000){
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 7, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 8, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 9, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 11, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 12, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 14, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 16, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 18, myIntent, 0);
            alarm.cancel(pi1);
            pi1 = PendingIntent.getBroadcast(mContext, idFactor + 19, myIntent, 0);
            alarm.cancel(pi1);
        }
    }

}
