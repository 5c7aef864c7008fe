/*
 * Free-text translator between English and Persian, with speech input, spoken output, copy, share
 * and an in-app keyboard used for Persian input. The two radio buttons set direction and the four
 * language codes that the other actions read: sourceLanguage and targetLanguage for TranslateTask,
 * voiceLanguage for speech recognition and ttsLanguage for speaking the result. A translate tap
 * either starts TranslateTask at once or, on every third tap, shows an interstitial and leaves the
 * work to translateIfRequested, which the ad callbacks call. TranslateTask reports back through
 * onTranslationResult, which fills the result view and closes the progress dialog opened before
 * the task started.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;
import com.google.android.gms.ads.AdView;

import com.dictionary.common.core.listener.AdActionListener;

import java.util.ArrayList;
import java.util.Locale;

public class TranslatorActivity extends AppCompatActivity implements TranslateTask.TranslationListener, AdActionListener {
    /**
     * 0 means English to Persian, with the system keyboard and left-aligned input; 1 means Persian
     * to English, with the in-app keyboard and right-aligned input.
     */
    public int direction = 0;
    ImageView clearButton;
    ImageView translateButton;
    ImageView micButton;
    ImageView shareButton;
    EditText inputText;
    ImageView textSpeakButton;
    RadioButton englishRadio;
    RadioButton persianRadio;
    TextView translationText;
    ImageView copyButton;
    /**
     * Defaults match the English radio, which onCreate checks; each radio handler rewrites all
     * four codes together.
     */
    String sourceLanguage = "en";
    /**
     * voiceLanguage uses a hyphen ("fa-IR") while the other codes use an underscore; ttsLanguage
     * is turned into a hyphenated tag before speaking.
     */
    String voiceLanguage = "en";
    String targetLanguage = "fa_IR";
    String ttsLanguage = "fa_IR";
    InAppKeyboard keyboard;
    protected Context appContext;
    private ProgressDialog progressDialog;
    AdView adView;
    AdBannerLoader adHelper;
    /**
     * Set when a translation waits behind an interstitial; translateIfRequested reads and clears
     * it.
     */
    private boolean pendingTranslate = false;
    /**
     * Reset on every resume; onAdFailed requests a new ad only while it is false.
     */
    private boolean resumedFromAd = false;
    /**
     * Set to 1 by every translate tap and checked by translateIfRequested before it runs a
     * deferred translation.
     */
    int translateRequested = 0;
    /**
     * Counts translate taps made with text present; reaching 3 shows an ad and restarts the count.
     */
    int translateCount = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_translator);
        this.adView = findViewById(R.id.adView);
        this.appContext = getApplicationContext();
        this.englishRadio = findViewById(R.id.radio_english);
        this.persianRadio = findViewById(R.id.radio_persian);
        this.englishRadio.setChecked(true);
        this.keyboard = findViewById(R.id.inapp_keyboard);
        this.inputText = findViewById(R.id.translatedit);
        this.translationText = findViewById(R.id.translatedtext);
        this.micButton = findViewById(R.id.mic);
        this.copyButton = findViewById(R.id.copy);
        this.textSpeakButton = findViewById(R.id.textspeak);
        this.shareButton = findViewById(R.id.sharetext);
        this.translateButton = findViewById(R.id.translate);
        this.clearButton = findViewById(R.id.clear);

        // The banner view and the interstitial share one AdBannerLoader, set up with the
        // interstitial unit id and with this activity as the listener for ad events.
        this.adHelper = new AdBannerLoader(this, adView);
        this.adHelper.setAdUnitId(getString(R.string.admob_interstitial_id));
        this.adHelper.setListener(this);

        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        // Clears only the translation output; the typed input is kept.
        this.clearButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                translationText.setText("");
                Toast.makeText(TranslatorActivity.this, "Text Cleared", Toast.LENGTH_LONG).show();
            }

        });
        // Switching to English input sets direction 0 and the English-to-Persian codes, empties
        // the input and hides both keyboards, so the next tap on the input picks the matching
        // keyboard.
        this.englishRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ttsLanguage = "fa_IR";
                voiceLanguage = "en";
                direction = 0;
                sourceLanguage = "en";
                targetLanguage = "fa_IR";
                TranslatorActivity.this.inputText.setHint("Type here...");
                TranslatorActivity.this.inputText.setText("");
                TranslatorActivity.this.resetInput();
                TranslatorActivity.this.inputText.setGravity(Gravity.LEFT);
            }
        });
        // Mirrors the English handler with the Persian-to-English codes, right-aligned input, a
        // different hint and direction 1.
        this.persianRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                ttsLanguage = "en";
                voiceLanguage = "fa-IR";
                sourceLanguage = "fa_IR";
                targetLanguage = "en";

                TranslatorActivity.this.inputText.setText("");
                TranslatorActivity.this.inputText.setGravity(Gravity.RIGHT);
                TranslatorActivity.this.inputText.setHint("\u0627\u06cc\u0646\u062c\u0627 \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f...");
                direction = 1;
                resetInput();

            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Sharing needs a non-empty translation, which is sent as plain text through the
                // system chooser.
                if (TranslatorActivity.this.translationText.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Your subject here");
                    intent.putExtra(Intent.EXTRA_TEXT, TranslatorActivity.this.translationText.getText().toString());
                    TranslatorActivity.this.startActivity(Intent.createChooser(intent, "Share using"));
                    return;
                }
                Toast.makeText(TranslatorActivity.this, "No text found!", Toast.LENGTH_LONG).show();
            }
        });
        this.copyButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                String toastText;
                if (TranslatorActivity.this.translationText.length() > 0) {
                    // Copies the translation as a plain-text clip labelled "text"; empty output
                    // only shows a toast.
                    ClipboardManager clipboard = (ClipboardManager) TranslatorActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    String copiedText = TranslatorActivity.this.translationText.getText().toString();
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", copiedText));
                    toastText = "Text Copied";
                } else {
                    toastText = "No text found!";
                }
                Toast.makeText(TranslatorActivity.this, toastText, Toast.LENGTH_LONG).show();
            }
        });
        this.inputText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Direction 0 uses the system keyboard and hides the in-app one. Direction 1
                // connects the in-app keyboard to this field, hides the system keyboard and shows
                // the in-app one.
                if (TranslatorActivity.this.direction == 0) {
                    TranslatorActivity.this.hideInAppKeyboard();
                    AppUtils.showSoftKeyboard(TranslatorActivity.this.appContext, TranslatorActivity.this.inputText);
                    return;
                }
                TranslatorActivity.this.showKeyboard();
                AppUtils.hideSoftKeyboard(TranslatorActivity.this.appContext, TranslatorActivity.this.inputText);
                TranslatorActivity.this.keyboard.setVisibility(View.VISIBLE);
            }
        });
        this.translateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Worked example with text present: taps 1 and 2 raise translateCount to 1 and 2
                // and translate at once. Tap 3 raises it to 3, resets it to 0, marks the
                // translation pending and shows the interstitial; the translation then runs from
                // onAdClosed or onAdFailed. An empty input shows a toast and leaves the count
                // unchanged.
                translateRequested = 1;

                if (inputText.length() > 0) {
                    translateCount++;
                    // Every third translation shows an interstitial first
                    if (translateCount > 2) {
                        translateCount = 0;
                        pendingTranslate = true;
                        adHelper.showAd(false);
                        return;
                    } else if (inputText.length() > 0) {
                        progressDialog.setMessage("Translating....");
                        progressDialog.show();
                        startTranslation();
                        return;
                    }

                }
                Toast.makeText(TranslatorActivity.this, "No text found!", Toast.LENGTH_LONG).show();


            }
        });
        this.micButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Starts free-form speech recognition in voiceLanguage with request code 100,
                // which onActivityResult matches; devices without a recognizer get a toast.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, TranslatorActivity.this.voiceLanguage);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
                try {
                    TranslatorActivity.this.startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(TranslatorActivity.this.getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.textSpeakButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (TranslatorActivity.this.translationText.length() > 0) {
                    String textToSpeak = translationText.getText().toString();
                    // ttsLanguage "fa_IR" becomes the tag "fa-IR" here, giving a Persian (Iran)
                    // locale, while "en" stays English.
                    speak(textToSpeak, Locale.forLanguageTag(ttsLanguage.replace('_', '-')));
                } else {
                    Toast.makeText(TranslatorActivity.this, "No text found!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumedFromAd = false;
    }

    @Override
    public void onBackPressed() {
        // A first back closes the in-app keyboard if it is shown; only a back with it hidden
        // finishes the activity.
        if (this.keyboard.getVisibility() == View.VISIBLE) {
            hideInAppKeyboard();
        } else {
            finish();
        }
    }

    /**
     * Sends the current input, with the codes for the chosen direction, to TranslateTask, which
     * answers through onTranslationResult; callers show the progress dialog beforehand.
     */
    private void startTranslation() {
        TranslateTask translateTask = new TranslateTask(this.getApplicationContext(), this);
        translateTask.setInput(this.inputText.getText().toString(), this.sourceLanguage, this.targetLanguage);
        translateTask.execute("");
    }

    private void showKeyboard() {
        attachKeyboardInput(this.inputText);
    }

    /**
     * Uses the same retry scheme as the word-of-the-day screen: TtsManager is initialized and
     * speak is called again from the ready callback with the same text and locale, and an error
     * leaves the tap silent.
     */
    private void speakWhenReady(final String textToSpeak, final Locale localeToSpeak) {
        try {

            TtsManager.getInstance().initialize(new TtsManager.TtsCallback() {
                @Override
                public void onReady() {
                    if (textToSpeak != null) {
                        speak(textToSpeak, localeToSpeak);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void speak(String text, final Locale localeToTalk) {
        // Stops current speech, then speaks at once if the engine is ready and otherwise hands off
        // to speakWhenReady.
        TtsManager.getInstance().stop();
        if (TtsManager.getInstance().isReady()) {
            TtsManager.getInstance().setLanguage(localeToTalk, true, false);
            TtsManager.getInstance().speak(text);
            return;
        }
        try {
            speakWhenReady(text, localeToTalk);
        } catch (Exception e) {
            Log.i("error : ", e.toString());
        }
    }

    /**
     * Hides both the in-app keyboard and the system keyboard; the radio handlers call this when
     * the direction changes.
     */
    public void resetInput() {
        hideInAppKeyboard();
        AppUtils.hideSoftKeyboard(this.appContext, this.inputText);
    }

    public void hideInAppKeyboard() {
        if (this.keyboard.getVisibility() == View.VISIBLE) {
            this.keyboard.setVisibility(View.GONE);
        }
    }

    public void translateIfRequested() {
        // Clearing pendingTranslate first means only the first ad callback after a deferred tap
        // runs the translation. The input is checked again because it may have changed while the
        // ad was up.
        if (pendingTranslate) {
            pendingTranslate = false;
            if (translateRequested == 1) {
                if (inputText.length() > 0) {
                    progressDialog.setMessage("Translating....");
                    progressDialog.show();
                    startTranslation();
                } else {
                    Toast.makeText(this, "No text found!", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    public void attachKeyboardInput(EditText editText) {
        // Sends the in-app keyboard's key presses into the given field.
        this.keyboard.setInputConnection(editText);
    }

    @Override
    public void onTranslationResult(String translation) {
        try {
            // A null or empty result only closes the dialog, leaving the previous translation
            // shown.
            if (TextUtils.isEmpty(translation)) {
                this.progressDialog.cancel();
                return;
            }
            Log.i("Translation", translation);
            this.translationText.setText(translation);
            this.progressDialog.cancel();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.progressDialog.cancel();
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // A new ad is requested after each close so a later third tap has one to show; then any
        // deferred translation runs.
        adHelper.loadAd(false);
        translateIfRequested();
    }

    @Override
    public void onAdFailed() {
        // Failures request a new ad only while resumedFromAd is false, but the deferred
        // translation runs either way, so a failed ad never blocks translating.
        if (!resumedFromAd) {
            adHelper.loadAd(false);

        }
        translateIfRequested();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first recognition result replaces the input text.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            this.inputText.setText(results.get(0));
        }
    }
}
