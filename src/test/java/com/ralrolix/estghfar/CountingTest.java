/*
 * Follows the counting screens from the main menu: the two tasbeeh pages, the single-zekr counter
 * in its five modes, and the names mode that steps through an array. Each test taps buttons a set
 * number of times, then checks the shown number, the preference key it is saved under and the
 * running total SumOfAll, often after leaving by back or by the end button. Robolectric resets
 * preferences between tests and every test starts from a fresh launch, so all counts begin at
 * zero.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountingTest {

    /**
     * Reads which drawable resource the image came from, so the star's state can be compared by
     * resource id.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tasbeehPageOneCountsHidesResetsAndSavesOnEnd() {
        EstghfarActivity page = App.click(App.launch(), R.id.main_startBtn, EstghfarActivity.class);
        ImageView star = page.findViewById(R.id.est_Star1);
        // Three taps show as " 3" with a leading space; 33 taps in all change the star from star1
        // to star2.
        App.tap(page, R.id.est_img1, 3);
        assertEquals(" 3", App.text(page, R.id.est_num1));
        assertEquals(View.VISIBLE, star.getVisibility());
        assertEquals(R.drawable.star1, image(star));
        App.tap(page, R.id.est_img1, 30);
        assertEquals(R.drawable.star2, image(star));

        // The hide button toggles: one tap hides the number, a second shows it again.
        App.tap(page, R.id.est_hide_numbers, 1);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.est_num1).getVisibility());
        App.tap(page, R.id.est_hide_numbers, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.est_num1).getVisibility());
        App.tap(page, R.id.est_reset, 1);
        assertEquals("0", App.text(page, R.id.est_num1));

        // Reset cleared the earlier 33 taps, so only these 2 and 5 are saved, and SumOfAll is 2 +
        // 5 = 7.
        App.tap(page, R.id.est_img1, 2);
        App.tap(page, R.id.est_img4, 5);
        SofAvtivity result = App.click(page, R.id.est_end, SofAvtivity.class);
        assertEquals(2, App.prefs().getInt("c1", 0));
        assertEquals(5, App.prefs().getInt("c4", 0));
        assertEquals(7, App.prefs().getInt("SumOfAll", 0));
        // Each result line is the label, two spaces, the count and a trailing space.
        assertEquals(page.getString(R.string.sen4) + "  5 ", App.text(result, R.id.end_txt4));
        assertEquals(page.getString(R.string.end_cal) + "  7 ", App.text(result, R.id.end_txt5));
        App.tap(result, R.id.end_shareBtn, 1);
        Intent share = App.chosen(result);
        assertEquals(page.getString(R.string.sharemsg), share.getStringExtra(Intent.EXTRA_TEXT));

        // The volume key is passed on to the system.
        assertFalse(App.keepsVolumeKey(page));
        // Back closes the page and leaves the saved 2 and 7 as they were, so the counts are not
        // added a second time.
        App.back(page);
        assertTrue(page.isFinishing());
        assertEquals(2, App.prefs().getInt("c1", 0));
        assertEquals(7, App.prefs().getInt("SumOfAll", 0));
    }

    @Test
    public void tasbeehPageTwoSavesUnderItsOwnKeysAndShowsItsResult() {
        Estghfar2Activity page = App.click(App.launch(), R.id.main_btn_estghfar2, Estghfar2Activity.class);
        App.tap(page, R.id.est2_button2, 4);
        assertEquals(" 4", App.text(page, R.id.est_num2));
        Sof2Avtivity result = App.click(page, R.id.est_end, Sof2Avtivity.class);
        // Page two saves under e2 and leaves c2 untouched; its result line puts a colon before the
        // count.
        assertEquals(4, App.prefs().getInt("e2", 0));
        assertEquals(0, App.prefs().getInt("c2", 0));
        assertEquals(4, App.prefs().getInt("SumOfAll", 0));
        assertEquals(page.getString(R.string.lab2) + "  : 4 ", App.text(result, R.id.end_txt2));
        App.tap(result, R.id.end_shareBtn, 1);
        Intent share = App.chosen(result);
        assertEquals(page.getString(R.string.sharemsg), share.getStringExtra(Intent.EXTRA_TEXT));

        App.back(page);
        assertEquals(4, App.prefs().getInt("e2", 0));
        assertEquals(4, App.prefs().getInt("SumOfAll", 0));
    }

    @Test
    public void singleZekrCountersAddTheirTapsUnderTheirOwnKeys() {
        int[] modes = {R.id.main_younis, R.id.main_btn_sllaNabbe, R.id.main_names, R.id.main_qadr, R.id.main_power};
        String[] keys = {"younis", "nabi", "names", "qadr", "power"};
        // The five modes share SllaActivity; mode m is tapped m + 1 times, so SumOfAll reaches 1 +
        // 2 + 3 + 4 + 5 = 15.
        for (int m = 0; m < modes.length; m++) {
            SllaActivity counter = App.click(App.launch(), modes[m], SllaActivity.class);
            App.tap(counter, R.id.def_refreshBtn, m + 1);
            assertEquals(String.valueOf(m + 1), App.text(counter, R.id.def_number));
            // Leaving by back saves the count under the mode's own key.
            App.back(counter);
            assertEquals(keys[m], m + 1, App.prefs().getInt(keys[m], 0));
        }
        assertEquals(15, App.prefs().getInt("SumOfAll", 0));

        SllaActivity counter = App.click(App.launch(), R.id.main_younis, SllaActivity.class);
        App.tap(counter, R.id.def_refreshBtn, 2);
        // PageBack followed by back saves once: younis goes from 1 to 3 and SumOfAll from 15 to
        // 17, not 19.
        counter.PageBack(null);
        App.back(counter);
        assertEquals(3, App.prefs().getInt("younis", 0));
        assertEquals(17, App.prefs().getInt("SumOfAll", 0));
    }

    @Test
    public void namesCounterShowsTheNamesInTurnAndStartsAgainAfterTheHundredth() {
        SllaActivity counter = App.click(App.launch(), R.id.main_names, SllaActivity.class);
        String[] names = counter.getResources().getStringArray(R.array.Names_Of_Allah);
        // Each tap shows the next name: after 2 taps index 1, after 100 index 99, and tap 101
        // wraps to index 0.
        App.tap(counter, R.id.def_refreshBtn, 2);
        assertEquals(names[1], App.text(counter, R.id.def_refreshBtn));
        App.tap(counter, R.id.def_refreshBtn, 98);
        assertEquals(names[99], App.text(counter, R.id.def_refreshBtn));
        App.tap(counter, R.id.def_refreshBtn, 1);
        assertEquals(names[0], App.text(counter, R.id.def_refreshBtn));
    }

    @Test
    public void counterHidesItsNumberShowsHelpAndSharesTheZekr() {
        SllaActivity counter = App.click(App.launch(), R.id.main_younis, SllaActivity.class);
        // Hiding swaps the icon to watch_42; a tap while hidden still counts and shows as 1 once
        // visible again.
        App.tap(counter, R.id.show_hide_numberImg, 1);
        assertEquals(View.INVISIBLE, counter.findViewById(R.id.def_number).getVisibility());
        assertEquals(R.drawable.watch_42, image(counter.findViewById(R.id.show_hide_numberImg)));
        App.tap(counter, R.id.def_refreshBtn, 1);
        App.tap(counter, R.id.show_hide_numberImg, 1);
        assertEquals("1", App.text(counter, R.id.def_number));
        assertEquals(View.VISIBLE, counter.findViewById(R.id.def_number).getVisibility());

        counter.info_helpClick(null);
        assertEquals(counter.getString(R.string.slla_help_info), App.dialogMessage());

        App.tap(counter, R.id.def_shareBtn, 1);
        Intent share = App.chosen(counter);
        // The shared text is the zekr, three spaces, a newline and the share message.
        assertEquals(counter.getString(R.string.younis_est) + "   \n" + counter.getString(R.string.sharemsg1),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void passingALevelThresholdRaisesTheLevelEverywhereItShows() {
        EstghfarActivity page = App.click(App.launch(), R.id.main_startBtn, EstghfarActivity.class);
        // 101 taps pass the first level threshold, so ending shows the level-up toast, and level 1
        // then appears on the main screen, the statistics and the levels list.
        App.tap(page, R.id.est_img1, 101);
        SofAvtivity result = App.click(page, R.id.est_end, SofAvtivity.class);
        assertEquals("لقد أصبحت مرحلة  : 1  مـبـارك  ", ShadowToast.getTextOfLatestToast());

        MainActivity main = App.click(result, R.id.end_backBtn, MainActivity.class);
        assertEquals(main.getString(R.string.main_levelTxt) + " 1", App.text(main, R.id.main_Level));

        StatisticsActivity stats = App.click(main, R.id.main_useBtn, StatisticsActivity.class);
        assertEquals(main.getString(R.string.sat_label1) + "   101", App.text(stats, R.id.sat_Num1));
        assertEquals(main.getString(R.string.sat_label6) + "   101", App.text(stats, R.id.sat_Num11));
        assertEquals(main.getString(R.string.level_Label2) + " 1", App.text(stats, R.id.sta_lab3));

        LevelsActivity levels = App.click(stats, R.id.sta_lab3, LevelsActivity.class);
        // The levels list has 100 rows, and the next-level line mentions 200.
        assertEquals(100, ((ListView) levels.findViewById(android.R.id.list)).getAdapter().getCount());
        assertEquals(main.getString(R.string.level_Label2) + " 1", App.text(levels, R.id.lev_lab2));
        assertTrue(App.text(levels, R.id.lev_lab3).contains(" 200 "));
    }
}
