/*
 * Robolectric tests drive the app's screens, alarms and Firebase services through the App test
 * helpers and check the reminders they produce. Saved preferences carry over from one App.launch()
 * to the next within a test, so the settings test can reopen its screen and read back the stored
 * choices. Notifications are read from the shadow of the system NotificationManager by id.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Robolectric's shadow of this manager keeps each posted notification under its id, which is
     * how the tests below find them.
     */
    private static NotificationManager notifications() {
        return App.context().getSystemService(NotificationManager.class);
    }

    @Test
    public void notificationSettingsScheduleAndCancelTheirAlarmsAndKeepTheChoices() {
        // The freshly opened screen starts with the morning box checked, the hourly box unchecked
        // and the picker at 3.
        NotificationSettingActivity settings = App.click(App.launch(), R.id.noti_Button, NotificationSettingActivity.class);
        CheckBox morning = (CheckBox) settings.findViewById(R.id.checkBox1);
        CheckBox hourly = (CheckBox) settings.findViewById(R.id.checkBox2);
        NumberPicker picker = (NumberPicker) settings.findViewById(R.id.NotiNumberPicker);
        assertTrue(morning.isChecked());
        assertFalse(hourly.isChecked());
        assertEquals(3, picker.getValue());

        morning.setChecked(false);
        // Unchecking the morning box removes keys 107 and 117 and keeps the four 2xx keys; each
        // expected string lists the alarm keys in ascending order.
        assertEquals("[210, 213, 215, 220]", App.alarms().keySet().toString());
        morning.setChecked(true);
        hourly.setChecked(true);
        // Checking the hourly box adds the nine 100xx keys.
        assertEquals("[107, 117, 210, 213, 215, 220, 10007, 10008, 10009, 10011, 10012, 10014, 10016, 10018, 10019]",
                App.alarms().keySet().toString());
        hourly.setChecked(false);
        assertEquals("[107, 117, 210, 213, 215, 220]", App.alarms().keySet().toString());

        picker.setValue(1);
        // setValue does not fire the change listener, so the test calls it itself with the old
        // value and the new one (3 to 1).
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 3, 1);
        // Going from 3 to 1 leaves one 2xx key, 220; the value 2 leaves two, 210 and 220.
        assertEquals("[107, 117, 220]", App.alarms().keySet().toString());
        picker.setValue(2);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 2);
        assertEquals("[107, 117, 210, 220]", App.alarms().keySet().toString());

        // Reopening the screen shows the picker's 2 and the morning choice kept.
        settings = App.click(App.launch(), R.id.noti_Button, NotificationSettingActivity.class);
        assertEquals(2, ((NumberPicker) settings.findViewById(R.id.NotiNumberPicker)).getValue());
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox1)).isChecked());
    }

    @Test
    public void anAlarmPostsANotificationWithItsMessageAndId() throws Exception {
        App.launch();
        // Sending the alarm's pending operation and idling the main looper lets the receiver run;
        // the notification is then posted under the same id, 107.
        App.alarms().get(107).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications()).getNotification(107);
        assertEquals(App.context().getString(R.string.noti_morning),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void vibrationFollowsTheToggle() {
        Setting_Noti settings = App.click(App.launch(), R.id.main_setting_img, Setting_Noti.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Vibrator vibrator = App.context().getSystemService(Vibrator.class);
        App.tap(settings, R.id.Setting_Verb, 1);
        // The default here is true, so reading false proves one tap stored false.
        assertFalse(App.prefs().getBoolean("varb", true));
        EstghfarActivity page = App.click(App.launch(), R.id.main_startBtn, EstghfarActivity.class);
        App.tap(page, R.id.est_img1, 1);
        assertFalse(shadowOf(vibrator).isVibrating());

        // A second tap sets the toggle back, and the same page's tap then vibrates.
        App.tap(settings, R.id.Setting_Verb, 1);
        App.tap(page, R.id.est_img1, 1);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void resetAsksThenClearsEveryStoredCount() {
        // Seeding four keys makes the empty result below show that the reset removed them.
        App.prefs().edit().putInt("c1", 5).putInt("SumOfAll", 5).putInt("Level", 2).putInt("pos_id", 1).commit();
        Setting_Noti settings = App.click(App.launch(), R.id.main_setting_img, Setting_Noti.class);
        App.tap(settings, R.id.setting_resetBtn, 1);
        // Confirming the reset ends the process, so a manager that permits everything but throws
        // on exit keeps the test JVM alive; the exception is swallowed and the old manager is put
        // back in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ends its process here");
            }
        });
        try {
            App.press(DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(App.prefs().getAll().isEmpty());
    }

    @Test
    public void aPushWithDataPostsNotificationOneAndOneWithoutDataNone() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Title and body alone, with an empty data map, post nothing under id 1.
        service.onMessageReceived(new RemoteMessage("عنوان", "نص", Map.of()));
        assertNull(shadowOf(notifications()).getNotification(1));
        service.onMessageReceived(new RemoteMessage("عنوان", "نص", Map.of("k", "v")));
        Notification posted = shadowOf(notifications()).getNotification(1);
        assertEquals("عنوان", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("نص", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Cancelling first makes the next check show a newly posted notification.
        notifications().cancel(1);
        // With null title and body the message has no notification part, yet data alone still
        // posts one.
        service.onMessageReceived(new RemoteMessage(null, null, Map.of("k", "v")));
        assertNotNull(shadowOf(notifications()).getNotification(1));

        // The instance ID stub gives a null token, and the service logs "none" at verbose level
        // under the tag "Token " with its trailing space.
        Robolectric.buildService(FireBaseIDService.class).create().get().onTokenRefresh();
        ShadowLog.LogItem last = null;
        // Only the last entry under the tag is checked; if nothing was logged, last stays null and
        // the assertion below throws.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Token ")) {
            last = item;
        }
        assertEquals(Log.VERBOSE, last.type);
        assertEquals("none", last.msg);
    }
}
