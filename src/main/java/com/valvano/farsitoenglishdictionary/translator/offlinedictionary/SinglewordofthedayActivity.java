/*
 * Shows one English word and its Persian counterpart, both taken from intent extras, and lets the
 * user copy either word or hear it spoken. onCreate finds the views, initializes the shared
 * TtsManager singleton, reads the two words and registers this activity as the click listener for
 * all four buttons. onClick then sends each button id to a copy step or a speak step. speak hands
 * off to speakWhenReady when the engine is not ready yet, and speakWhenReady calls speak again
 * from the engine's ready callback.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class SinglewordofthedayActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * Filled from the "message" and "message1" extras in onCreate; both stay null when the intent
     * has no extras, and the text views are then given null.
     */
    public String englishWord;
    public String persianWord;
    TextView englishWordView;
    TextView persianWordView;
    ImageButton topSpeakerButton;
    ImageButton topCopyButton;
    /**
     * Bound through SinglewordofthedayActivity_ViewBinding instead of findViewById like the other
     * views.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    ImageButton bottomCopyButton;
    ImageButton bottomSpeakerButton;
    AdView adView;
    protected Context appContext;

    @Override
    public void onInit(int status) {

    }

    /**
     * Asks TtsManager to initialize and, once it reports ready, calls speak again with the same
     * text and locale. A null text is dropped in the callback, and onError does nothing, so an
     * engine that fails leaves the tap silent.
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
            // An exception thrown while starting initialization is shown to the user as a long
            // toast of its string form.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops any current utterance first. When the engine is ready, the locale is applied and the
     * text is spoken at once; otherwise the request goes to speakWhenReady, which calls back into
     * this method after initialization.
     */
    private void speak(String text, final Locale localeToTalk) {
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
     * Dispatches on the clicked view's id. Copy buttons read the text now shown in the view, not
     * the englishWord or persianWord fields, and answer empty text with a toast. Speaker buttons
     * speak the shown text in English or in Persian.
     */
    public void onClick(View view) {
        String textToCopy;
        switch (view.getId()) {
            case R.id.top_copy_imgbtn:

                textToCopy = englishWordView.getText().toString();
                if (textToCopy.equals("")) {
                    AppUtils.showToast(appContext, "Nothing to copy!");
                    return;
                }else {
                    // The clipboard label differs per side: "copy_en" for the upper English word
                    // and "copy_ur" for the lower word.
                    AppUtils.copyToClipboard(this.appContext, "copy_en",textToCopy );
                return;
                }
            case R.id.top_speaker_imgbtn:
                speak(englishWordView.getText().toString(), new Locale("en"));
                return;
            case R.id.bottom_copy_imgbtn:
                textToCopy = persianWordView.getText().toString();
                if (textToCopy.equals("")) {
                    AppUtils.showToast(appContext, "Nothing to copy!");
                    return;
                }else {
                    AppUtils.copyToClipboard(this.appContext, "copy_ur",textToCopy);
                    return;
                }
            case R.id.bottom_speaker_imgbtn:
                // Locale("fa", "IR") selects Persian as spoken in Iran for the lower word, while
                // the upper word uses a plain "en" locale.
                speak(persianWordView.getText().toString(), new Locale("fa", "IR"));
                return;
            default:
                return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlewordoftheday);
        this.adView = findViewById(R.id.adView);

        new AdBannerLoader(this, adView);
        englishWordView = findViewById(R.id.tv_eng_word);
        persianWordView = findViewById(R.id.tv_urdu_word);
        bottomSpeakerButton = findViewById(R.id.bottom_speaker_imgbtn);
        topSpeakerButton = findViewById(R.id.top_speaker_imgbtn);
        bottomCopyButton = findViewById(R.id.bottom_copy_imgbtn);
        topCopyButton = findViewById(R.id.top_copy_imgbtn);
        // The speech engine is set up with the application context rather than with the activity
        // itself.
        TtsManager.getInstance().init(getApplicationContext());
        this.appContext = getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.englishWord = bundle.getString("message");
            this.persianWord = bundle.getString("message1");
        }
        this.topSpeakerButton.setOnClickListener(this);
        this.bottomSpeakerButton.setOnClickListener(this);
        this.topCopyButton.setOnClickListener(this);
        this.bottomCopyButton.setOnClickListener(this);
        this.englishWordView.setText(this.englishWord);
        this.persianWordView.setText(this.persianWord);
    }
}
