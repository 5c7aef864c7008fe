package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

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
            textToSpeech = new TextToSpeech(this.context, this);
        }
    }

    public void initialize(TtsCallback callback) {
        this.callback = callback;
        if (ready) {
            callback.onReady();
        } else if (context == null) {
            callback.onError();
        } else {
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
     * With fallback set, an unsupported language falls back to the device's; unless quiet, a
     * missing language is logged.
     */
    public void setLanguage(Locale locale, boolean fallback, boolean quiet) {
        int result = textToSpeech.setLanguage(locale);
        if (result < TextToSpeech.LANG_AVAILABLE) {
            if (!quiet) Log.w("TtsManager", "Language not supported: " + locale);
            if (fallback) textToSpeech.setLanguage(Locale.getDefault());
        }
    }

    public void setSpeechSpeed(float speed) {
        textToSpeech.setSpeechRate(speed);
    }

    public void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
