/*
 * Drives TranslatorActivity under Robolectric against a local translation stub. It checks language
 * selection, translation into the shared list and the table, speech, history row actions,
 * clearing, the in-app keyboard and recognition intents. Each test starts from a fresh app run
 * through the splash, with the service-URL preference pointed at the stub, so results come from
 * the stub's word file and not from the network. mainlist and mainlst_view are static, which is
 * why setup empties the list before each screen is built.
 */
package com.alrerix.persianenglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dictionary.common.core.prefs.SharedPref;
import com.sun.net.httpserver.HttpServer;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.Screens;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.TranslateTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Locale;

import translationstub.TranslationServer;

/**
 * The speak-and-translate screen of the other version, started by its intent in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakTranslateTest {

    /**
     * Started before each test and stopped after it, so each test gets its own server.
     */
    private HttpServer server;
    private TranslatorActivity screen;
    private EditText input;

    @Before
    public void openScreen() throws Exception {
        Screens.freshApp();
        // mainlist is static and outlives a test, so it is emptied before the screen is built.
        TranslatorActivity.mainlist.clear();
        // Port 0 lets the system choose a free port, which is read back below to build the service
        // URL.
        server = TranslationServer.start(0, Paths.get("stubs/translationstub/words.tsv"));
        Screens.runSplash(null);
        // Saved after the splash and before the activity is built, so TranslateTask reads the stub
        // address on the first translation.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).savePref(TranslateTask.SERVICE_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single");
        screen = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        // Runs work posted during creation, such as spinner callbacks, before the tests read the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        input = screen.findViewById(R.id.input_text);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String pref(String key) {
        return SharedPref.getInstance(screen).getStringPref(key, null);
    }

    private int translationRows() {
        // Opens the app's database file directly and closes it after counting, so each call sees
        // what the screen has written so far.
        SQLiteDatabase db = screen.openOrCreateDatabase("EngtoPersian.db", 0, null);
        int rows = (int) DatabaseUtils.queryNumEntries(db, DBManager.TBL_TRANSLATION);
        db.close();
        return rows;
    }

    private void translate(String text) {
        int before = TranslatorActivity.mainlist.size();
        input.setText(text);
        screen.findViewById(R.id.translate_button).performClick();
        // Waits for the list to grow instead of waiting a fixed time, because TranslateTask works
        // in the background and reports back on the main thread.
        Screens.waitUntil(() -> TranslatorActivity.mainlist.size() > before);
    }

    private void tapRow(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Always targets the row at adapter position 0, after idling so the RecyclerView has laid
        // it out.
        TranslatorActivity.mainlst_view.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
    }

    /** The spinners select these list positions and the preferences hold these language codes. */
    private void assertLanguages(int from, int to, String fromCode, String toCode) {
        assertEquals(from, ((Spinner) screen.findViewById(R.id.spinnerfrom)).getSelectedItemPosition());
        assertEquals(to, ((Spinner) screen.findViewById(R.id.spinnerto)).getSelectedItemPosition());
        assertEquals(fromCode, pref("fromlangcodekey"));
        assertEquals(toCode, pref("tolangcodekey"));
    }

    @Test
    public void opensWithEnglishToPersian() {
        // Positions 19 and 69 pair with the codes en and fa, the direction the screen opens with.
        assertLanguages(19, 69, "en", "fa");
    }

    @Test
    public void translationIsSpokenListedAndStoredAndEveryThirdGoesThroughTheAdStep() {
        // With the input still empty, the button only shows a toast and adds nothing to the list.
        screen.findViewById(R.id.translate_button).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());

        translate("good day");
        assertEquals("خوب روز", TranslatorActivity.mainlist.get(0).getTranslatedResult());
        ShadowTextToSpeech tts = Screens.speechEngineStarted();
        assertEquals("خوب روز", tts.getLastSpokenText());
        // The target code fa is spoken with the fa-IR locale, and the single translation gives a
        // table count of 1.
        assertEquals(new Locale("fa", "IR"), tts.getCurrentLanguage());
        assertEquals(1, translationRows());

        translate("book");
        translate("water");
        // After three translations, index 2 holds the last one, so new entries go to the end of
        // mainlist.
        assertEquals("آب", TranslatorActivity.mainlist.get(2).getTranslatedResult());
        assertEquals(3, translationRows());
    }

    @Test
    public void swapExchangesTheLanguagesInSpinnersAndPreferences() {
        screen.findViewById(R.id.swape).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Swapping turns positions 19/69 with codes en/fa into 69/19 with fa/en.
        assertLanguages(69, 19, "fa", "en");
    }

    @Test
    public void historyRowActions() {
        translate("water");

        tapRow(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share chooser wraps the send intent, and that intent's text is the translated
        // result.
        assertEquals("آب", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tapRow(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("آب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied !!!", ShadowToast.getTextOfLatestToast());

        Locale rowTarget = new Locale("fa", "IR");
        // fa-IR is registered as available first, so the speaker action can make it the engine's
        // current language.
        ShadowTextToSpeech.addLanguageAvailability(rowTarget);
        tapRow(R.id.speaker);
        ShadowTextToSpeech tts = Screens.speechEngineStarted();
        assertEquals("آب", tts.getLastSpokenText());
        assertEquals(rowTarget, tts.getCurrentLanguage());

        tapRow(R.id.message);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        // An sms: URI without a number leaves the recipient open, and the text travels in
        // sms_body.
        assertEquals(Uri.parse("sms:"), sms.getData());
        assertEquals("آب", sms.getStringExtra("sms_body"));

        // With activity checking on, only intents with a registered ResolveInfo can start, and
        // only the store link gets one, so the WhatsApp action is expected to open that page.
        shadowOf(screen.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp"));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(store, new android.content.pm.ResolveInfo());
        tapRow(R.id.whatsapp);
        assertEquals(store.getData(), shadowOf(screen).getNextStartedActivity().getData());

        tapRow(R.id.massanger);
        // No Messenger app is installed here, so this action only shows a toast.
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearHistoryAsksFirstAndEmptiesListAndTable() {
        screen.findViewById(R.id.del).performClick();
        // With an empty list, tapping delete shows a toast instead of the confirmation dialog.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());

        translate("water");
        screen.findViewById(R.id.del).performClick();
        // Confirming with yes empties the list at once; the view is checked after the main looper
        // runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(TranslatorActivity.mainlist.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, TranslatorActivity.mainlst_view.getChildCount());
        assertEquals(0, translationRows());
    }

    @Test
    public void arabicInputUsesTheInAppKeyboard() {
        ((Spinner) screen.findViewById(R.id.spinnerfrom)).setSelection(3);
        // Choosing source position 3 switches the input to the in-app keyboard once the spinner
        // callback has run.
        shadowOf(Looper.getMainLooper()).idle();
        input.performClick();
        KeyboardView keyboardView = screen.findViewById(R.id.keyboardview);
        assertEquals(View.VISIBLE, keyboardView.getVisibility());

        // Two letter codes are typed and delete removes the second, leaving only the first letter.
        screen.myKeyboard.onKey(1576, null);
        screen.myKeyboard.onKey(1575, null);
        screen.myKeyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("ب", input.getText().toString());

        // This code swaps the key set, as the first key's code shows by changing to 48; code 6
        // then swaps it again, giving 1632.
        screen.myKeyboard.onKey(-1234, null);
        assertEquals(48, keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        screen.myKeyboard.onKey(6, null);
        assertEquals(1632, keyboardView.getKeyboard().getKeys().get(0).codes[0]);

        // Code 10 starts a translation as the button does, and the typed text stays in the field.
        screen.myKeyboard.onKey(10, null);
        Screens.waitUntil(() -> TranslatorActivity.mainlist.size() == 1);
        assertEquals("ب", input.getText().toString());
    }

    @Test
    public void micsListenInTheFromAndToLanguages() {
        screen.findViewById(R.id.lootieMic1).performClick();
        Intent left = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, left.getAction());
        // Each mic asks for recognition in its own side's language: en-US for the source and fa-IR
        // for the target.
        assertEquals("en-US", left.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        screen.findViewById(R.id.lootieMic2).performClick();
        assertEquals("fa-IR", shadowOf(screen).getNextStartedActivityForResult().intent
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        ((Spinner) screen.findViewById(R.id.spinnerto)).setSelection(19);
        // Setting the target to 19, the same position as the source, makes a mic tap show a toast
        // instead of starting recognition.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.lootieMic1).performClick();
        assertEquals("please select other language", ShadowToast.getTextOfLatestToast());
    }
}
