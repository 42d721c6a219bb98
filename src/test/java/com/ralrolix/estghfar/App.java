/*
 * Helpers for the Robolectric tests. launch opens the main screen through the package's launcher
 * intent, and click, next and chosen read the intent an activity just started and build the screen
 * it names or unwrap what it offers, so a test moves from screen to screen as a user would. Other
 * helpers send key events, press dialog buttons, and read back what the app stored: the MyPrefs
 * preferences, the alarms by request code and the azkar rows of DB_Sqlite. Each
 * getNextStartedActivity call removes the intent it returns, so the order of clicks and reads
 * matters.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Starts the app the way Android does and follows it from screen to screen. */
final class App {

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    static MainActivity launch() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the test reads them.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Builds the activity that {@code from} started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the last started activity is of another class; if nothing was started,
        // intent is null and the call throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(from, type);
    }

    /** The intent offered through the chooser that {@code from} started last. */
    static Intent chosen(Activity from) {
        // The started intent is the chooser; the offered intent sits in its EXTRA_INTENT extra.
        return shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void back(Activity activity) {
        // A down and an up event make one full key press, so handling on either edge is reached.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Whether the screen kept a volume key from the system. */
    static boolean keepsVolumeKey(Activity activity) {
        // True means onKeyDown consumed the event instead of passing it on.
        return activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    }

    static void tap(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    /** The scheduled alarms by request code. */
    static Map<Integer, ShadowAlarmManager.ScheduledAlarm> alarms() {
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> byCode = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(App.context().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Keyed by the PendingIntent's request code: a later alarm with the same code replaces
            // an earlier one, and the TreeMap keeps codes in ascending order.
            byCode.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        }
        return byCode;
    }

    /** The sentences of the personal azkar, in stored order. */
    static List<String> storedAzkar() {
        List<String> azkar = new ArrayList<>();
        for (InfoBundle zekr : new DB_Sqlite(context()).getAllAzkar()) {
            azkar.add(zekr.getSentence());
        }
        return azkar;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the dialog shown last, framework or support. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be a framework or a support AlertDialog; the two share no button getter,
        // so each is cast on its own.
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Runs the work the click posted to the main thread before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    static void print(View view) {
        // Only visible text is printed, but hidden groups are still walked, so a visible child
        // under a hidden parent is printed too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
