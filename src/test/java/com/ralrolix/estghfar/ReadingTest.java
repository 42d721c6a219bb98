/*
 * Tests the reading screens: FormActivity pages through a string array in a ViewPager,
 * Info_est_Activity steps through one sentence at a time, and the main screen handles dialogs,
 * sharing and the back key. FormActivity is reached either by a main-screen button or, for the
 * three azkar forms, through the azkar button's dialog, and page reads the shown sentence by
 * finding the pager child at the current scroll offset. Back on a reading screen saves counters in
 * MyPrefs, and each form remembers its own page, which the reopen checks depend on.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** The sentence on the page the form's pager shows. */
    private static String page(FormActivity form) {
        ViewPager pager = form.findViewById(R.id.form_viewPager);
        // Of the pages the pager keeps attached, the shown one is the child whose left edge equals
        // the pager's scroll offset; null is returned if none lines up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return ((TextView) child.findViewById(R.id.form_text1)).getText().toString();
            }
        }
        return null;
    }

    private static void swipeTo(FormActivity form, int item) {
        ((ViewPager) form.findViewById(R.id.form_viewPager)).setCurrentItem(item, false);
        // The jump is made without smooth scrolling, and idling the looper lets the pager finish
        // the change before page reads it.
        ShadowLooper.idleMainLooper();
    }

    private static FormActivity azkar(int button) {
        MainActivity main = App.launch();
        // The azkar button shows a dialog whose three buttons open the morning, night and sleep
        // forms.
        App.tap(main, R.id.main_azkar, 1);
        App.press(button);
        return App.next(main, FormActivity.class);
    }

    @Test
    public void eachFormShowsItsArrayPageByPage() {
        // Each row holds how to open the form, its array and its title.
        Object[][] forms = {
                {R.id.main_pos, R.array.positive_arr, R.string.positive_title},
                {R.id.main_fwaedBtn, R.array.est_StringArray, R.string.info_main_sen},
                {R.id.main_prayer, R.array.Do3a2_Arr, R.string.main_Prayer},
                {R.id.main_qudsiBtn, R.array.Qudsi_Arr, R.string.qudsiTxt},
                {R.id.main_hadeth, R.array.hadesArr, R.string.hadeth_textBtn},
                {R.id.main_defBtn, R.array.end_Es_Array, R.string.defrent_main_btn},
                {DialogInterface.BUTTON_POSITIVE, R.array.Azkar_Morning_Str, R.string.azkar_alert_morning},
                {DialogInterface.BUTTON_NEGATIVE, R.array.Azkar_Night_Str, R.string.azkar_alert_night},
                {DialogInterface.BUTTON_NEUTRAL, R.array.azkar_sleep, R.string.azkar_sleepTxt},
        };
        for (Object[] f : forms) {
            FormActivity form;
            // Dialog button constants are negative while view ids are positive, which is how the
            // loop tells the two apart.
            if ((Integer) f[0] < 0) {
                form = azkar((Integer) f[0]);
            } else {
                form = App.click(App.launch(), (Integer) f[0], FormActivity.class);
            }
            String[] sentences = form.getResources().getStringArray((Integer) f[1]);
            assertEquals(form.getString((Integer) f[2]), App.text(form, R.id.form_title));
            assertEquals(sentences.length, ((ViewPager) form.findViewById(R.id.form_viewPager)).getAdapter().getCount());
            assertEquals(sentences[0], page(form));
            // Jumping to item 2 checks paging past the first page.
            swipeTo(form, 2);
            assertEquals(sentences[2], page(form));
        }
    }

    @Test
    public void backSavesTheReadCountAndEachFormReopensAtItsOwnPage() {
        FormActivity morning = azkar(DialogInterface.BUTTON_POSITIVE);
        // Back on the morning form adds one read under Azkar_sabah and in SumOfAll, even though
        // the pager had moved two pages.
        swipeTo(morning, 2);
        assertFalse(App.keepsVolumeKey(morning));
        App.back(morning);
        assertTrue(morning.isFinishing());
        assertEquals(1, App.prefs().getInt("Azkar_sabah", 0));
        assertEquals(1, App.prefs().getInt("SumOfAll", 0));

        FormActivity positive = App.click(App.launch(), R.id.main_pos, FormActivity.class);
        swipeTo(positive, 1);
        App.back(positive);
        // Qudsi's count is saved on back as well; the reopens below show each form at the page it
        // was left on, index 2 for qudsi and 1 for positive, so pages are kept per form.
        FormActivity qudsi = App.click(App.launch(), R.id.main_qudsiBtn, FormActivity.class);
        swipeTo(qudsi, 2);
        App.back(qudsi);
        assertEquals(1, App.prefs().getInt("Qudsi", 0));

        qudsi = App.click(App.launch(), R.id.main_qudsiBtn, FormActivity.class);
        assertEquals(qudsi.getResources().getStringArray(R.array.Qudsi_Arr)[2], page(qudsi));
        positive = App.click(App.launch(), R.id.main_pos, FormActivity.class);
        assertEquals(positive.getResources().getStringArray(R.array.positive_arr)[1], page(positive));
    }

    @Test
    public void formSideButtonsToggleAndFavouriteCopyShareAndHelpTheSentence() {
        FormActivity form = App.click(App.launch(), R.id.main_hadeth, FormActivity.class);
        String[] hadith = form.getResources().getStringArray(R.array.hadesArr);
        String sentence = hadith[0];
        // The settings icon toggles the side buttons: shown now, hidden again on the second tap.
        App.tap(form, R.id.form1_setting_img, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.form1_share_img).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.form_loveit).getVisibility());

        // Favouriting stores the shown sentence as a personal zekr and leaves the pager on the
        // same page.
        App.tap(form, R.id.form_loveit, 1);
        assertEquals(form.getString(R.string.personal_add_done), App.dialogMessage());
        assertEquals(List.of(sentence), App.storedAzkar());
        assertEquals(sentence, page(form));

        App.tap(form, R.id.form1_copy_img, 1);
        ClipboardManager clipboard = form.getSystemService(ClipboardManager.class);
        // The copied text starts with the sentence and a newline; what follows is not checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(sentence + "\n"));

        App.tap(form, R.id.form1_share_img, 1);
        Intent share = App.chosen(form);
        // The shared text is the sentence, three spaces, a newline and the share message.
        assertEquals(sentence + "   \n" + form.getString(R.string.sharemsg1), share.getStringExtra(Intent.EXTRA_TEXT));

        App.tap(form, R.id.form1_help_img, 1);
        assertEquals(form.getString(R.string.form1_HelpMsg), App.dialogMessage());

        App.tap(form, R.id.form1_setting_img, 1);
        assertEquals(View.INVISIBLE, form.findViewById(R.id.form1_share_img).getVisibility());
        swipeTo(form, 1);
        assertEquals(hadith[1], page(form));
    }

    @Test
    public void sentenceStepperWrapsAtBothEndsSavesItsStepsAndShares() {
        String[] prayers = App.context().getResources().getStringArray(R.array.Do3a2_Arr);
        // type1 picks the array: 1 gives Do3a2_Arr and 0 gives est_StringArray.
        Intent intent = new Intent(App.context(), Info_est_Activity.class).putExtra("type1", 1);
        Info_est_Activity stepper = Robolectric.buildActivity(Info_est_Activity.class, intent).setup().get();
        assertEquals(prayers[0], App.text(stepper, R.id.info_sen));
        // Back from the first sentence wraps to the last, and the number label then shows the
        // count with a leading space; next from the last wraps to the first.
        stepper.backSenten(null);
        assertEquals(prayers[prayers.length - 1], App.text(stepper, R.id.info_sen));
        assertEquals(" " + prayers.length, App.text(stepper, R.id.info_numberLabel));
        stepper.nextSenten(null);
        assertEquals(prayers[0], App.text(stepper, R.id.info_sen));

        App.tap(stepper, R.id.info_shareBtn, 1);
        Intent share = App.chosen(stepper);
        assertEquals(prayers[0] + "   " + stepper.getString(R.string.sharemsg1), share.getStringExtra(Intent.EXTRA_TEXT));

        // PageBack and back together store the two steps taken once: prayer_num and SumOfAll are
        // both 2.
        stepper.PageBack(null);
        assertFalse(App.keepsVolumeKey(stepper));
        App.back(stepper);
        assertTrue(stepper.isFinishing());
        assertEquals(2, App.prefs().getInt("prayer_num", 0));
        assertEquals(2, App.prefs().getInt("SumOfAll", 0));

        // The same intent, reused with type1 set to 0, opens the other array on a fresh screen.
        intent.putExtra("type1", 0);
        stepper = Robolectric.buildActivity(Info_est_Activity.class, intent).setup().get();
        stepper.nextSenten(null);
        assertEquals(App.context().getResources().getStringArray(R.array.est_StringArray)[1], App.text(stepper, R.id.info_sen));
    }

    @Test
    public void mainScreenRemindsHelpsSharesAndOpensTheGroup() {
        MainActivity main = App.launch();
        // The reminder dialog shows only on some launches, so the test relaunches up to 500 times
        // until a support AlertDialog appears.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog); i++) {
            main = App.launch();
        }
        assertTrue(Arrays.asList(main.getResources().getStringArray(R.array.alertString)).contains(App.dialogMessage()));
        // The reminder's negative button opens EstghfarActivity.
        App.press(DialogInterface.BUTTON_NEGATIVE);
        App.next(main, EstghfarActivity.class);

        // Help offers both pages: positive opens page two, and then negative on the latest dialog
        // opens page one.
        App.tap(main, R.id.main_help_Btn, 1);
        App.press(DialogInterface.BUTTON_POSITIVE);
        App.next(main, Estghfar2Activity.class);
        App.press(DialogInterface.BUTTON_NEGATIVE);
        App.next(main, EstghfarActivity.class);

        App.tap(main, R.id.main_sharebtn, 1);
        Intent share = App.chosen(main);
        assertEquals(main.getString(R.string.sharemsg), share.getStringExtra(Intent.EXTRA_TEXT));

        App.tap(main, R.id.main_facebook_group, 1);
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse(main.getString(R.string.face_group_link)), group.getData());

        // The screenshot is written into Pictures on external storage, so the folder is created
        // before share_Level runs.
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        main.share_Level(null);
        File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/screenshot.png");
        assertTrue(shot.length() > 0);
        Intent level = App.chosen(main);
        assertEquals("image/png", level.getType());
        assertEquals(Uri.fromFile(shot), level.getParcelableExtra(Intent.EXTRA_STREAM));
        // The level text puts the current level, 0, between two strings, with a space on each side
        // of the number.
        assertEquals(main.getString(R.string.level_share_Extra1) + 0 + main.getString(R.string.level_share_Extra2),
                level.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(level.getStringExtra(Intent.EXTRA_TEXT).contains(" 0 "));
    }

    @Test
    public void backKeyAsksToExitOrToRateAndIVotedIsRemembered() {
        MainActivity main = App.launch();
        boolean sawExit = false;
        boolean sawRate = false;
        // Which dialog back shows varies, so the loop presses back until both the exit and the
        // rate dialogs have been seen.
        while (!(sawExit && sawRate)) {
            App.back(main);
            String title = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
            if (title.equals(main.getString(R.string.exit_sen_title))) {
                sawExit = true;
                App.press(DialogInterface.BUTTON_POSITIVE);
            } else {
                assertEquals(main.getString(R.string.exit_sen_title2), title);
                sawRate = true;
                // The rate dialog's neutral button sets Rate to true in preferences.
                App.press(DialogInterface.BUTTON_NEUTRAL);
                assertTrue(App.prefs().getBoolean("Rate", false));
            }
            // Either choice starts the home-screen intent.
            assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        }
    }
}
