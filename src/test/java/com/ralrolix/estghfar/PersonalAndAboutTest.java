/*
 * Covers the personal azkar stored through DB_Sqlite, the other-worship list and the about
 * screens. add opens a fresh add screen from the personal menu for each zekr, so tests build up
 * rows one at a time and read them back with App.storedAzkar; browsing, the list rows and the
 * counter all act on that same stored list. The about test follows each button to the intent it
 * starts, including the mail intent and the toast shown when no app can take it.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalAndAboutTest {

    /**
     * Each call starts from a fresh launch of the main screen.
     */
    private static Personal_SettingActivity personalMenu() {
        return App.click(App.launch(), R.id.main_personal, Personal_SettingActivity.class);
    }

    private static void add(String zekr) {
        PersonalActivity add = App.click(personalMenu(), R.id.personal_setting_add, PersonalActivity.class);
        ((EditText) add.findViewById(R.id.personal_edit_text1)).setText(zekr);
        App.tap(add, R.id.personal_add, 1);
    }

    @Test
    public void addingStoresTheZekrAndRefusesBlankText() {
        add("سبحان الله");
        assertEquals(App.context().getString(R.string.personal_add_done), App.dialogMessage());
        // Text of spaces only is refused with its own message and is not stored, so only the first
        // zekr remains.
        add("   ");
        assertEquals(App.context().getString(R.string.personal_emptyTextMsg), App.dialogMessage());
        assertEquals(List.of("سبحان الله"), App.storedAzkar());
    }

    @Test
    public void browsingStepsThroughTheAzkarAndEditsAndDeletesTheShownOne() {
        add("أول");
        add("ثان");
        add("ثالث");
        PersonalActivity browse = App.click(personalMenu(), R.id.personal_setting_setting, PersonalActivity.class);
        assertEquals("أول", App.text(browse, R.id.personal_edit_text1));
        // Next stops at the end instead of wrapping: three taps from the first zekr still show the
        // third.
        App.tap(browse, R.id.personal_next, 3);
        assertEquals("ثالث", App.text(browse, R.id.personal_edit_text1));
        // Back moves to the second zekr, which is edited in place and then deleted; the screen
        // then shows the first zekr again.
        App.tap(browse, R.id.personal_back, 1);
        ((EditText) browse.findViewById(R.id.personal_edit_text1)).setText("ثان معدل");
        App.tap(browse, R.id.personal_edit, 1);
        assertEquals(browse.getString(R.string.personal_edit_done), App.dialogMessage());
        App.tap(browse, R.id.personal_delete, 1);
        assertEquals(browse.getString(R.string.personal_delete_done), App.dialogMessage());
        assertEquals("أول", App.text(browse, R.id.personal_edit_text1));
        assertEquals(List.of("أول", "ثالث"), App.storedAzkar());

        // A row deleted from the list screen changes the store behind browse; refresh reloads it
        // and shows the first zekr.
        App.tap(browse, R.id.personal_next, 1);
        AzkarActivity list = App.click(browse, R.id.personal_showAll, AzkarActivity.class);
        ListView rows = list.findViewById(android.R.id.list);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.list_row_editBtn).performClick();
        App.tap(App.next(list, PersonalActivity.class), R.id.personal_delete, 1);
        App.tap(browse, R.id.personal_refresh, 1);
        assertEquals("أول", App.text(browse, R.id.personal_edit_text1));
    }

    @Test
    public void theListRepeatsAZekrAndEditsOrDeletesItsRow() {
        add("أستغفر الله");
        add("الحمد لله");
        AzkarActivity list = App.click(personalMenu(), R.id.personal_setting_showAll, AzkarActivity.class);
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(2, rows.getAdapter().getCount());

        // getView builds the row straight from the adapter, so its buttons can be clicked without
        // scrolling the list.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("الحمد لله", ((android.widget.TextView) second.findViewById(R.id.list_row_text)).getText().toString());
        // Repeat opens the counter with the row's text on its button; counts for personal azkar
        // are saved under Azkari.
        second.findViewById(R.id.list_row_repetBtn).performClick();
        SllaActivity counter = App.next(list, SllaActivity.class);
        assertEquals("الحمد لله", App.text(counter, R.id.def_refreshBtn));
        App.tap(counter, R.id.def_refreshBtn, 4);
        App.back(counter);
        assertEquals(4, App.prefs().getInt("Azkari", 0));

        second.findViewById(R.id.list_row_editBtn).performClick();
        PersonalActivity edit = App.next(list, PersonalActivity.class);
        assertEquals("الحمد لله", App.text(edit, R.id.personal_edit_text1));
        assertEquals(View.GONE, edit.findViewById(R.id.personal_add).getVisibility());
        ((EditText) edit.findViewById(R.id.personal_edit_text1)).setText("الحمد لله كثيرا");
        // Editing from a row replaces the stored text and keeps the row's position.
        App.tap(edit, R.id.personal_edit, 1);
        assertEquals(List.of("أستغفر الله", "الحمد لله كثيرا"), App.storedAzkar());

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.list_row_editBtn).performClick();
        edit = App.next(list, PersonalActivity.class);
        // Deleting row 0 leaves only the edited zekr.
        App.tap(edit, R.id.personal_delete, 1);
        assertEquals(List.of("الحمد لله كثيرا"), App.storedAzkar());
    }

    @Test
    public void otherWorshipRowsOpenTheirTextOrTheQuransMerit() {
        AzkarActivity others = App.click(App.launch(), R.id.main_3ebadat, AzkarActivity.class);
        String[] titles = others.getResources().getStringArray(R.array.another_list_titles);
        String[] texts = others.getResources().getStringArray(R.array.another_list_txt);
        ListView rows = others.findViewById(android.R.id.list);
        assertEquals(titles.length, rows.getAdapter().getCount());

        // Row 3 opens its title and text in FreeTextActivity, while row 2 opens FormActivity with
        // the Quran merit pages instead.
        shadowOf(rows).performItemClick(3);
        FreeTextActivity free = App.next(others, FreeTextActivity.class);
        assertEquals(titles[3], App.text(free, R.id.about_info_title));
        assertEquals(texts[3], App.text(free, R.id.about_info_text));

        shadowOf(rows).performItemClick(2);
        FormActivity merit = App.next(others, FormActivity.class);
        assertEquals(others.getString(R.string.fadel_qruan_txt), App.text(merit, R.id.form_title));
        // The pager has one page for each entry of the merit array.
        assertEquals(merit.getResources().getStringArray(R.array.quran_benfits_arr).length,
                ((ViewPager) merit.findViewById(R.id.form_viewPager)).getAdapter().getCount());
    }

    @Test
    public void aboutShowsTheAppTextSendsMailAndOpensTheLinks() {
        AboutActivity about = App.click(App.launch(), R.id.like_facebook, AboutActivity.class);
        about.about_aboutAppClick(null);
        FreeTextActivity text = App.next(about, FreeTextActivity.class);
        assertEquals(about.getString(R.string.form_about_title1), App.text(text, R.id.about_info_title));
        // The about text ends with the version string, and the contains check pins a period and a
        // space just before it.
        assertEquals(about.getString(R.string.form_about_txt1) + about.getString(R.string.App_Verosin),
                App.text(text, R.id.about_info_text));
        assertTrue(App.text(text, R.id.about_info_text).contains(". " + about.getString(R.string.App_Verosin)));

        about.about_send2us_Click(null);
        Send_2UsActivity send = App.next(about, Send_2UsActivity.class);
        ((EditText) send.findViewById(R.id.Send_us_Text)).setText("اقتراح");
        App.tap(send, R.id.send_us_Btn, 1);
        // Sending starts a message/rfc822 intent whose text is the message, a blank line and the
        // version, then closes the screen.
        Intent mail = shadowOf(send).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertEquals("اقتراح\n\n" + about.getString(R.string.App_Verosin), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.isFinishing());

        // With checkActivities on, Robolectric refuses intents that no activity can handle, so the
        // screen shows its no-client toast; it is turned off again so later starts are recorded.
        shadowOf(App.context()).checkActivities(true);
        send = Robolectric.buildActivity(Send_2UsActivity.class).setup().get();
        App.tap(send, R.id.send_us_Btn, 1);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(App.context()).checkActivities(false);

        // Donate, page and group each start an intent whose data is the matching link string
        // parsed as a Uri.
        about.about_donate_click(null);
        assertEquals(Uri.parse(about.getString(R.string.donate_link)), shadowOf(about).getNextStartedActivity().getData());
        about.about_page_Click(null);
        assertEquals(Uri.parse(about.getString(R.string.face_page_link)), shadowOf(about).getNextStartedActivity().getData());
        about.about_group_Click(null);
        assertEquals(Uri.parse(about.getString(R.string.face_group_link)), shadowOf(about).getNextStartedActivity().getData());
    }
}
