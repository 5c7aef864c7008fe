/*
 * Keeps one shared TextToSpeech engine for the app and tells a waiting caller when it can speak.
 * init must run first with some Context, because it stores the application context that initialize
 * later reuses. The engine's onInit then sets the ready flag and notifies whichever callback was
 * stored last. setLanguage, setSpeechSpeed and speak use the engine directly, so they need init to
 * have run first.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * The app's one text-to-speech engine. init starts the engine; initialize reports through its
 * callback once the engine is ready, or that it could not start.
 */
public class TtsManager implements TextToSpeech.OnInitListener {

    public interface TtsCallback {
        void onReady();

        void onError();
    }

    private static TtsManager instance;
    private Context context;
    private TextToSpeech textToSpeech;
    private boolean ready;
    /**
     * Only the latest callback given to initialize is kept; onInit notifies that one alone.
     */
    private TtsCallback callback;

    public static synchronized TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (textToSpeech == null) {
            // The engine is created once, and later init calls only refresh the stored context;
            // the engine reports back through onInit on this object.
            textToSpeech = new TextToSpeech(this.context, this);
        }
    }

    public void initialize(TtsCallback callback) {
        this.callback = callback;
        if (ready) {
            callback.onReady();
        } else if (context == null) {
            // A null context means init has never run, so no engine can be started from here.
            callback.onError();
        } else {
            // If an engine already exists, init creates none and the caller waits for that
            // engine's onInit.
            init(context);
        }
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (callback != null) {
            if (ready) callback.onReady();
            else callback.onError();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A language the engine lacks is logged (logMissing) or told to the user (showMissing).
     */
    public void setLanguage(Locale locale, boolean logMissing, boolean showMissing) {
        // Results below LANG_AVAILABLE mean missing data or an unsupported language; a country or
        // variant match counts as available.
        if (textToSpeech.setLanguage(locale) < TextToSpeech.LANG_AVAILABLE) {
            if (logMissing) Log.w("TtsManager", "Language not supported: " + locale);
            if (showMissing) Toast.makeText(context, "Language not supported", Toast.LENGTH_SHORT).show();
        }
    }

    public void setSpeechSpeed(float speed) {
        textToSpeech.setSpeechRate(speed);
    }

    public void speak(String text) {
        // QUEUE_FLUSH drops anything still queued, so each call cuts off the utterance before it.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
