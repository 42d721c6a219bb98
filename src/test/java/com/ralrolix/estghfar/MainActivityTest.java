package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsLevelZeroAndSchedulesTheDailyReminders() {
        MainActivity main = App.launch();
        App.print(main.findViewById(android.R.id.content));

        assertEquals(main.getString(R.string.main_levelTxt) + " 0", App.text(main, R.id.main_Level));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        List<Integer> codes = new ArrayList<>();
        AlarmManager alarms = main.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        Collections.sort(codes);
        assertEquals(List.of(107, 117, 210, 213, 215, 220), codes);
    }
}
