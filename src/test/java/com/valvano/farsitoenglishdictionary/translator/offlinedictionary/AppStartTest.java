/*
 * Checks the start path under Robolectric. The splash's outgoing intent is used to build
 * MainActivity, and the word it shows is compared with its currentWord and with what DBManager
 * returns for that id. A second test empties the dictionary table after the splash and expects the
 * main screen's word text to be empty.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the splash prepares the dictionary and opens the main screen, which shows a word of
 * the sample. Run alone (see README), it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshApp() {
        // Runs before each test so that neither test sees data left by the other.
        Screens.freshApp();
    }

    @Test
    public void splashOpensMainScreenWithAWordOfTheDictionary() {
        Intent toMain = Screens.runSplash(null);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, so the extra must be
        // present and false.
        assertFalse(toMain.getBooleanExtra("FROM_NOTIF", true));
        // A non-empty wordSource after the splash run shows that words were loaded.
        assertFalse(AppUtils.wordSource.isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        String english = ((TextView) main.findViewById(R.id.newtext)).getText().toString();
        String persian = ((TextView) main.findViewById(R.id.tv_urdu_word)).getText().toString();
        System.out.println("Main screen shows: " + english + " = " + persian);

        WordEntry shown = main.currentWord;
        assertEquals(shown.english, english);
        assertEquals(shown.persian, persian);
        DBManager.getInstance(main).close();
        // Both lookups by the shown word's id must give back the same English and Persian text
        // that the screen displays.
        WordEntry stored = DBManager.getInstance(main).getWord(shown.wordId);
        assertEquals(english, stored.english);
        assertEquals(persian, stored.persian);
        WordEntry dayWord = DBManager.getInstance(main).getDayWord(shown.wordId);
        assertEquals(english, dayWord.english);
        assertEquals(persian, dayWord.persian);
    }

    @Test
    public void anEmptyDictionaryOpensTheMainScreenWithNoWordOfTheDay() {
        Intent toMain = Screens.runSplash(null);
        // Opens the same database file the app uses and deletes every dictionary row before the
        // main screen is built.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("EngtoPersian.db", 0, null);
        db.delete(DBManager.TBL_DICTIONARY, null, null);
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // With no dictionary rows, the word view is expected to hold an empty string.
        assertEquals("", ((TextView) main.findViewById(R.id.newtext)).getText().toString());
    }
}
