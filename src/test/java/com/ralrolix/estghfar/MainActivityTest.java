package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsLevelZeroAndSchedulesTheDailyReminders() {
        MainActivity main = App.launch();
        App.print(main.findViewById(android.R.id.content));

        assertEquals(main.getString(R.string.main_levelTxt) + " 0", App.text(main, R.id.main_Level));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("[107, 117, 210, 213, 215, 220]", App.alarms().keySet().toString());
    }
}
