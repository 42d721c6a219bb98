/*
 * Opens the sura list from the main screen and checks that it holds all 114 suras, that the first
 * row shows the name and verse count, and that tapping a row opens that sura's text.
 */
package com.ralrolix.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuranTest {

    @Test
    public void quranListShowsTheSurasAndOpensTheTappedOne() {
        AzkarActivity list = App.click(App.launch(), R.id.main_elkahfBtn, AzkarActivity.class);
        ListView suras = list.findViewById(android.R.id.list);

        assertEquals(114, suras.getAdapter().getCount());
        View first = suras.getAdapter().getView(0, null, suras);
        assertEquals("الفاتحة", ((TextView) first.findViewById(R.id.quran_row_name)).getText().toString());
        // The verse count follows the label after a space, a colon and a space.
        assertEquals(list.getString(R.string.quran_ayat) + " : 7",
                ((TextView) first.findViewById(R.id.quran_row_number)).getText().toString());

        // Position 111 is the 112th sura, whose text ends with the marker of its fourth verse.
        shadowOf(suras).performItemClick(111);
        QuranActivity sura = App.next(list, QuranActivity.class);
        assertEquals("الإخلاص", App.text(sura, R.id.quran_sora_name));
        assertTrue(App.text(sura, R.id.quran_sora).endsWith("﴿4﴾"));
    }
}
