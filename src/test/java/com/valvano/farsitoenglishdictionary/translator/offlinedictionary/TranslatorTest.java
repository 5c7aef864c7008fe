/*
 * Exercises the translator screen against a local HTTP server that is started for each test from a
 * word table file. The server's address is saved in SharedPref under TranslateTask.SERVICE_URL_KEY
 * before the translator opens from the main screen. The translate helper types text, taps
 * translate and waits for the progress dialog to close. The tests cover English and Persian input,
 * the empty-input toast, copy, share, speak and clear on the result, speech input, the ad step on
 * every third translation, and a service that has gone down.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dictionary.common.core.prefs.SharedPref;
import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import translationstub.TranslationServer;

/**
 * The translator screen, opened from the main screen, against the translation service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    private HttpServer server;
    private TranslatorActivity translator;
    private EditText input;
    private TextView translation;

    @Before
    public void openTranslator() throws Exception {
        Screens.freshApp();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        server = TranslationServer.start(0, Paths.get("stubs/translationstub/words.tsv"));
        MainActivity main = Screens.startMain();
        // Saved before the translator is opened, so this test's requests go to the local server on
        // its chosen port.
        SharedPref.getInstance(main).savePref(TranslateTask.SERVICE_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single");
        main.onClickTranslator(null);
        translator = Screens.next(main, TranslatorActivity.class);
        input = translator.findViewById(R.id.translatedit);
        translation = translator.findViewById(R.id.translatedtext);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void translate(String text) {
        input.setText(text);
        translator.findViewById(R.id.translate).performClick();
        // A progress dialog is shown while a request runs; waiting for it to close covers both a
        // reply and a failure.
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void englishTextTranslatesToPersian() {
        translate("hello friend");
        assertEquals("سلام دوست", translation.getText().toString());
    }

    @Test
    public void persianRadioTypesWithTheInAppKeyboardAndTranslatesToEnglish() {
        translator.findViewById(R.id.radio_persian).performClick();
        input.performClick();
        InAppKeyboard keyboard = translator.findViewById(R.id.inapp_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Letters are typed by their keyboard tags; the server's table maps the resulting Persian
        // word to book.
        for (String letter : new String[]{"ک", "ت", "ا", "ب"}) {
            keyboard.findViewWithTag(letter).performClick();
        }
        translator.findViewById(R.id.translate).performClick();
        Screens.waitUntil(() -> translation.length() > 0);
        assertEquals("book", translation.getText().toString());
    }

    @Test
    public void emptyInputAsksForTextWithoutARequest() {
        // With empty input no request is made, so no dialog is ever created.
        translator.findViewById(R.id.translate).performClick();
        assertEquals("No text found!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void translationActionsNeedATranslationAndActOnIt() {
        // Before any translation, each action only shows the toast; the toast record is reset each
        // time so an earlier toast cannot satisfy the check.
        for (int id : new int[]{R.id.copy, R.id.sharetext, R.id.textspeak}) {
            ShadowToast.reset();
            translator.findViewById(id).performClick();
            assertEquals("No text found!", ShadowToast.getTextOfLatestToast());
        }
        translate("water");

        translator.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) translator.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("آب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        translator.findViewById(R.id.sharetext).performClick();
        Intent chooser = shadowOf(translator).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("آب", shared.getStringExtra(Intent.EXTRA_TEXT));

        translator.findViewById(R.id.textspeak).performClick();
        ShadowTextToSpeech tts = Screens.speechEngineStarted();
        assertEquals("آب", tts.getLastSpokenText());
        assertEquals(new Locale("fa", "IR"), tts.getCurrentLanguage());

        // Clear empties the translation but leaves the input text as typed.
        translator.findViewById(R.id.clear).performClick();
        assertEquals("", translation.getText().toString());
        assertEquals("water", input.getText().toString());
    }

    @Test
    public void micResultBecomesTheInput() {
        translator.findViewById(R.id.mic).performClick();
        // The mic starts speech recognition for a result; returning a result list to the screen
        // puts the recognised text into the input.
        Intent listen = shadowOf(translator).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("good night")));
        shadowOf(translator).receiveResult(listen, Activity.RESULT_OK, heard);
        assertEquals("good night", input.getText().toString());
    }

    @Test
    public void everyThirdTranslationGoesThroughTheAdStepAndStillTranslates() {
        translate("book");
        translate("water");
        // The result is emptied before the third translation so the final check cannot pass on the
        // text left by the second.
        translation.setText("");
        translate("hello");
        assertEquals("سلام", translation.getText().toString());
    }

    @Test
    public void serviceDownClosesTheDialogAndKeepsThePreviousTranslation() {
        translate("book");
        // With the server stopped the request fails, yet the dialog still closes and the earlier
        // result stays shown.
        server.stop(0);
        translate("water");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("کتاب", translation.getText().toString());
    }
}
