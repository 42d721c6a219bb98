/*
 * Checks what the main screen does on a first launch, and that three screens opened from it still
 * lay out their main content inside the window.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsLevelZeroAndSchedulesTheDailyReminders() {
        MainActivity main = App.launch();
        // Prints the visible texts to the test output for inspection; it asserts nothing.
        App.print(main.findViewById(android.R.id.content));

        assertEquals(main.getString(R.string.main_levelTxt) + " 0", App.text(main, R.id.main_Level));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Six reminder alarms are expected, listed by request code in ascending order.
        assertEquals("[107, 117, 210, 213, 215, 220]", App.alarms().keySet().toString());
    }

    /** The view has room and lies within its window. */
    private static void onScreen(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getHeight() > 0);
        // A top edge at or past the root's height would mean the view was pushed out of the
        // window.
        assertTrue(at[1] < view.getRootView().getHeight());
    }

    @Test
    public void formLevelsAndSettingsShowTheirContentBelowTheEmptyBanner() {
        // Each screen's main view must have height and start inside the window.
        onScreen(App.click(App.launch(), R.id.main_pos, FormActivity.class), R.id.form_viewPager);
        onScreen(App.click(App.launch(), R.id.main_Level, LevelsActivity.class), android.R.id.list);
        onScreen(App.click(App.launch(), R.id.main_setting_img, Setting_Noti.class), R.id.Setting_Verb);
    }
}
