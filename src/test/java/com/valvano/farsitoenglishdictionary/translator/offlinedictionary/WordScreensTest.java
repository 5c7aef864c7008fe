/*
 * Checks the screens reached from the main screen. The word detail records each opened word in
 * history and toggles it as a favourite in DBManager. MultiActivity is a list screen shown as
 * thesaurus, favourites or recent depending on the button. Helpers search and open words, tap
 * main-screen buttons by their label, and stop and restart a list screen around a detail so it
 * reloads as on a device. The last test makes enough openings to pass through the ad step several
 * times.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The word detail screen and the thesaurus, favourites and recent screens, each reached from the
 * main screen, and the ad step the main screen puts before some openings.
 */
@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

    private MainActivity main;
    private DBManager db;

    @Before
    public void startApp() {
        Screens.freshApp();
        main = Screens.startMain();
        // The same DBManager singleton the app uses, so database checks see the app's own writes.
        db = DBManager.getInstance(main);
    }

    /** Searches the main screen in English and opens the first word found. */
    private WordDetailActivity openFromSearch(String english) {
        ListView list = main.findViewById(R.id.lv_records);
        ((EditText) main.findViewById(R.id.et_eng_search)).setText(english);
        Screens.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // Opens row 0, the first match in adapter order.
        list.getAdapter().getView(0, null, list).performClick();
        return Screens.next(main, WordDetailActivity.class);
    }

    /** Taps the main screen's button with that text, a moment after the last action. */
    private void tap(int text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> found = new ArrayList<>();
        // Finds views by their visible label and clicks the first match.
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Taps the main screen's button and shows the list screen it opens. */
    private ActivityController<MultiActivity> open(int text) {
        tap(text);
        // The started intent decides which list MultiActivity shows; idling lets its rows load
        // before the caller reads them.
        ActivityController<MultiActivity> screen = Robolectric.buildActivity(MultiActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static ListAdapter rows(ActivityController<MultiActivity> screen) {
        return ((ListView) screen.get().findViewById(R.id.lv_words)).getAdapter();
    }

    private static List<String> english(ListAdapter rows) {
        List<String> english = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) english.add(((WordEntry) rows.getItem(i)).english);
        return english;
    }

    private static String shown(WordDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list screen, shows the word detail it opens and leaves the list. */
    private static WordDetailActivity tapRow(ActivityController<MultiActivity> screen, int position) {
        ListView list = screen.get().findViewById(R.id.lv_words);
        list.getAdapter().getView(position, null, list).performClick();
        WordDetailActivity detail = Screens.next(screen.get(), WordDetailActivity.class);
        // The list screen is paused and stopped as it would be while the detail covers it, so back
        // can restart it.
        screen.pause().stop();
        return detail;
    }

    /** Back from the word detail to the list screen. */
    private static void back(ActivityController<MultiActivity> screen) {
        // Restart then resume runs the list's start and resume again, where it reloads, so changes
        // made on the detail appear in it.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheWordRecordsItAndTogglesItAsFavourite() {
        WordDetailActivity detail = openFromSearch("water");
        assertEquals("water", shown(detail, R.id.tv_eng_word));
        assertEquals("آب", shown(detail, R.id.tv_urdu_word));
        // Opening the detail adds the word to history; water has id 8 in the bundled dictionary.
        assertEquals(8, db.getHistory().get(0).wordId);

        View favorite = detail.findViewById(R.id.btn_favorite);
        assertFalse(favorite.isSelected());
        favorite.performClick();
        assertTrue(favorite.isSelected());
        assertTrue(db.checkIsFavorite(8));
        favorite.performClick();
        assertFalse(favorite.isSelected());
        // Unmarking removes the favourite entirely rather than leaving an empty entry.
        assertTrue(db.getAllFavorites().isEmpty());
    }

    @Test
    public void thesaurusFiltersInEnglishOrPersianAndOpensATappedWord() {
        ActivityController<MultiActivity> thesaurus = open(R.string.thesaurus);
        EditText field = thesaurus.get().findViewById(R.id.et_search);

        field.setText("book");
        // The prefix book matches two English entries, listed in this order.
        Screens.waitUntil(() -> rows(thesaurus).getCount() == 2);
        assertEquals(List.of("book", "bookstore"), english(rows(thesaurus)));

        // The switch makes the filter match the Persian side, so the English text book matches no
        // row until Persian text is typed.
        thesaurus.get().findViewById(R.id.switch_lang).performClick();
        Screens.waitUntil(() -> rows(thesaurus).getCount() == 0);
        field.setText("کتابخ");
        Screens.waitUntil(() -> rows(thesaurus).getCount() == 1);

        // The single row for that Persian prefix opens library.
        assertEquals("library", shown(tapRow(thesaurus, 0), R.id.tv_eng_word));
    }

    @Test
    public void favouritesListTheMarkedWordsAndDropOneUnmarkedOnItsDetail() {
        // A new test starts with no favourites.
        assertEquals(0, rows(open(R.string.favorites)).getCount());

        openFromSearch("book").findViewById(R.id.btn_favorite).performClick();
        ActivityController<MultiActivity> favourites = open(R.string.favorites);
        assertEquals(List.of("book"), english(rows(favourites)));

        WordDetailActivity detail = tapRow(favourites, 0);
        assertEquals("کتاب", shown(detail, R.id.tv_urdu_word));
        detail.findViewById(R.id.btn_favorite).performClick();
        // Back makes the list reload, so the word unmarked on the detail is gone.
        back(favourites);
        assertEquals(0, rows(favourites).getCount());
    }

    @Test
    public void recentListsOpenedWordsNewestFirstAndDeleteClearsListAndTable() {
        ActivityController<MultiActivity> recent = open(R.string.recent);
        assertEquals(0, rows(recent).getCount());
        // The delete action is in the toolbar menu only while history has entries.
        assertNull(((Toolbar) recent.get().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_delete));

        openFromSearch("water");
        openFromSearch("hello");
        recent = open(R.string.recent);
        // Newest first: hello was opened after water, and opening water again from the recent list
        // moves it to the top.
        assertEquals(List.of("hello", "water"), english(rows(recent)));
        tapRow(recent, 1);
        back(recent);
        assertEquals(List.of("water", "hello"), english(rows(recent)));

        Menu menu = ((Toolbar) recent.get().findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_delete));
        // Delete clears both the history table and the shown rows, then drops the delete action
        // from the menu.
        menu.performIdentifierAction(R.id.action_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(recent).getCount());
        assertTrue(db.getHistory().isEmpty());
        assertEquals("History Cleared!", ShadowToast.getTextOfLatestToast());
        assertNull(menu.findItem(R.id.action_delete));
    }

    /**
     * Every third tap of thesaurus, favourites or translator, and the first word opened from
     * search and every third after it, go through the ad step; none is filled, so each opens.
     */
    @Test
    public void screensHeldForAnAdOpenAtOnceWhenNoneIsFilled() {
        // Buttons and expected screens are parallel arrays; thesaurus and favourites both open
        // MultiActivity and are told apart by F_INDEX 0 and 1.
        int[] buttons = {R.string.thesaurus, R.string.favorites, R.string.translator};
        Class<?>[] screens = {MultiActivity.class, MultiActivity.class, TranslatorActivity.class};
        for (int round = 0; round < 3; round++) {
            for (int b = 0; b < 3; b++) {
                tap(buttons[b]);
                // Each opening is checked right after its tap, so a screen held for the ad step
                // must still start at once.
                Intent opened = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[b].getName(), opened.getComponent().getClassName());
                if (b < 2) assertEquals(b, opened.getIntExtra("F_INDEX", -1));
            }
        }
        // Four searches reach both the first opening and the fourth, and each of these goes
        // through the ad step.
        for (String word : new String[]{"wall", "water", "hello", "book"}) {
            assertEquals(word, shown(openFromSearch(word), R.id.tv_eng_word));
        }
    }
}
