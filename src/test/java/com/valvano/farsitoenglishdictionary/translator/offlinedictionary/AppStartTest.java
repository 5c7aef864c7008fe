package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the splash prepares the dictionary and opens the main screen, which shows a word of
 * the sample. Run alone (see README), it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainScreenWithAWordOfTheDictionary() {
        Intent toMain = Screens.runSplash(null);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertFalse(toMain.getBooleanExtra("FROM_NOTIF", true));
        assertFalse(AppUtils.wordSource.isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        String english = ((TextView) main.findViewById(R.id.newtext)).getText().toString();
        String persian = ((TextView) main.findViewById(R.id.tv_urdu_word)).getText().toString();
        System.out.println("Main screen shows: " + english + " = " + persian);

        WordEntry shown = main.currentWord;
        assertEquals(shown.english, english);
        assertEquals(shown.persian, persian);
        WordEntry stored = DBManager.getInstance(main).getWord(shown.wordId);
        assertEquals(english, stored.english);
        assertEquals(persian, stored.persian);
    }
}
