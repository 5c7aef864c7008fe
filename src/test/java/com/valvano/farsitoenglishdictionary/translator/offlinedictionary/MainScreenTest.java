/*
 * Checks the main screen's word search and its speak icons. Typing an English prefix, or a Persian
 * one through the in-app keyboard, fills the list with only matching entries, hides the word of
 * the day, and lays the list out below whichever search row is shown. A prefix with no match keeps
 * the list hidden. The two speak icons pass the current word to text-to-speech. startApp resets
 * the app, reaches the main screen through the splash and keeps its list, which the helpers then
 * read.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dictionary.common.core.model.WordEntry;
import com.selmelor.inApp_keyboard.InAppKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/**
 * The main screen's search in English and in Persian, and its speak icons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void startApp() {
        Screens.freshApp();
        main = Screens.startMain();
        list = main.findViewById(R.id.lv_records);
    }

    /**
     * Requires more than one row so the check cannot pass on an empty or one-row list, then
     * compares every row's English or Persian field with the prefix.
     */
    private void assertShownWordsStartWith(String prefix, boolean persian) {
        ListAdapter adapter = list.getAdapter();
        assertTrue(adapter.getCount() > 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            WordEntry word = (WordEntry) adapter.getItem(i);
            assertTrue((persian ? word.persian : word.english).startsWith(prefix));
        }
    }

    /** Once laid out, the view starts under the search row that is shown. */
    private void assertLaidOutBelow(View view, int searchRow) {
        // Layout is done on the looper, so it waits until no layout is pending before comparing
        // view bounds.
        Screens.waitUntil(() -> !view.getRootView().isLayoutRequested());
        assertTrue(view.getTop() >= main.findViewById(searchRow).getBottom());
    }

    /** The list is laid out under the search row that is shown, with room for rows. */
    private void assertListShownBelow(int searchRow) {
        assertLaidOutBelow(list, searchRow);
        assertTrue(list.getChildCount() > 1);
    }

    @Test
    public void englishPrefixFiltersTheListAndATappedRowOpensItsWord() {
        ((EditText) main.findViewById(R.id.et_eng_search)).setText("wa");
        // Results arrive only after background work, so the test steps the looper until the list
        // becomes visible.
        Screens.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertShownWordsStartWith("wa", false);
        assertEquals(View.GONE, main.findViewById(R.id.dayword).getVisibility());
        assertListShownBelow(R.id.layout_eng_search);

        // Row 1 rather than 0, so the detail screen has to use the tapped position and not just
        // the first match.
        WordEntry tapped = (WordEntry) list.getAdapter().getItem(1);
        list.getAdapter().getView(1, null, list).performClick();
        WordDetailActivity detail = Screens.next(main, WordDetailActivity.class);
        assertEquals(tapped.english, ((TextView) detail.findViewById(R.id.tv_eng_word)).getText().toString());
        assertEquals(tapped.persian, ((TextView) detail.findViewById(R.id.tv_urdu_word)).getText().toString());
    }

    @Test
    public void persianKeyboardTypesDeletesAndFiltersByPersianPrefix() {
        main.findViewById(R.id.radio_persian).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_other_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_eng_search).getVisibility());

        EditText field = main.findViewById(R.id.et_other_search);
        field.performClick();
        InAppKeyboard keyboard = main.findViewById(R.id.inapp_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // With the keyboard up, the word of the day still sits below the Persian search row.
        assertLaidOutBelow(main.findViewById(R.id.dayword), R.id.layout_other_search);
        // Three letters then DELETE must leave the first two, so delete removes only the last
        // character.
        for (String letter : new String[]{"ک", "ت", "ا"}) {
            keyboard.findViewWithTag(letter).performClick();
        }
        keyboard.findViewWithTag("DELETE").performClick();
        assertEquals("کت", field.getText().toString());

        Screens.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertShownWordsStartWith("کت", true);
        assertListShownBelow(R.id.layout_other_search);
        // The ad banner must end above the keyboard, and after back hides the keyboard the list is
        // still laid out under the search row.
        assertTrue(main.findViewById(R.id.adView).getBottom() <= keyboard.getTop());
        main.onBackPressed();
        assertEquals(View.GONE, keyboard.getVisibility());
        assertListShownBelow(R.id.layout_other_search);
    }

    @Test
    public void aPrefixThatMatchesNoWordLeavesTheListHidden() {
        ((EditText) main.findViewById(R.id.et_eng_search)).setText("qqz");
        // Waits for the adapter to empty; either GONE or INVISIBLE then passes the visibility
        // check.
        Screens.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertNotEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void speakIconsHandTheShownWordToTextToSpeech() {
        main.findViewById(R.id.speektext1).performClick();
        // The first tap creates the engine; reporting its init lets the word passed to it be
        // spoken.
        ShadowTextToSpeech tts = Screens.speechEngineStarted();
        assertEquals(main.currentWord.english, tts.getLastSpokenText());

        main.findViewById(R.id.textspeak).performClick();
        assertEquals(main.currentWord.persian, tts.getLastSpokenText());
        assertEquals(new Locale("fa", "IR"), tts.getCurrentLanguage());
    }
}
