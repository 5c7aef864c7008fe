/*
 * Translates typed or spoken text between two languages picked in a pair of spinners, saves each
 * result to a database table and an in-memory history list, and reads the translation aloud. The
 * chosen languages live in SharedPref keys: country code, language code, flag, name and locale for
 * each side, plus the spinner positions. The spinner listeners write these keys, the swap button
 * exchanges them, and the mic, translate and result paths read them, reversing the direction while
 * isToFlag is set. The main path runs mic, then recognizer, then onActivityResult, then translate
 * click, then an optional interstitial, then getTranslation and TranslateTask, then
 * onTranslationResult, which saves, lists and speaks the result. An inner keyboard class drives an
 * on-screen KeyboardView that replaces the system keyboard while the from-spinner sits at position
 * 3.
 */
package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dictionary.common.core.listener.AdActionListener;
import com.dictionary.common.core.prefs.SharedPref;
import com.google.android.gms.ads.AdView;
import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.TranslateTask;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.TtsManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is its own TranslateTask callback (onTranslationResult), its own interstitial
 * listener (onAdClosed and onAdFailed) and the to-spinner's selection listener. It is also handed
 * to the history adapter, whose row actions arrive in onclick.
 */
public class TranslatorActivity extends AppCompatActivity implements TranslateTask.TranslationListener,
        AdActionListener, SelectLangInterface, AdapterView.OnItemSelectedListener {


    /**
     * Static, so the history list and its view reference outlive a single activity instance within
     * the process. Rows are appended only in onTranslationResult and removed only by the clear
     * dialog.
     */
    public static RecyclerView mainlst_view;
    public static ArrayList<HistoryModel> mainlist = new ArrayList<>();
    /**
     * Static so the inner MyKeyboard can reach it. It is assigned in initializeViews before any
     * keyboard method runs.
     */
    static KeyboardView keyboardView;
    Dialog dialog;
    ImageView imgSwap;
    AdView adView;
    Spinner spinfrom, spinto;
    LottieAnimationView leftMike, rightMike;
    ImageView translate_button;
    EditText input_text;
    TextView cancel, yes;
    Keyboard keyboard;
    View view;
    /**
     * Request code passed with the RECORD_AUDIO request in permissionMethod.
     */
    private final int REQUEST_RECORD_AUDIO_PERMISSION = 1111;
    /**
     * Request code for the speech recognizer; onActivityResult matches on it to pick up the spoken
     * text.
     */
    private static final int REQ_CODE_SPEECH_INPUT_FROM = 1;
    private Boolean flag = true;
    private ImageView btnCamera;
    private Uri imageUri;
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final String SAVED_INSTANCE_RESULT = "result";
    private static final int PHOTO_REQUEST = 13;
    private static final int REQUEST_WRITE_PERMISSION = 20;
    private ImageView btndelete;
    private Toolbar mtoolbar;
    private EditText edInput;
    private ImageView btnTransalate;
    /**
     * Holds the latest translation; onTranslationResult sets it before saving and speaking.
     */
    private String output = "";
    private TextView txtFrom;
    private TextView txtTo;
    private TextView toLanguage;
    private TextView clrRecent;
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private int var = 0;
    private DBManager dbManager;
    private String tlang, flang;
    private int dbflag = 0;
    private MediaPlayer mMediaPlayer;
    private LinearLayout linearNoData;
    private MainlstAdapter mainlstAdapter;
    TextView textView;
    private ProgressDialog progressDialog;
    private static final int commingfromKeyboard = 25;
    private String fromLanguageName;
    private String toLanguageName;
    private String fromlocal;
    int adCheck;
    private int swapState = 0;

    /**
     * Locale tag of the target side, such as "fa-IR". iniatlocale rebuilds it, and mikeInput and
     * onTranslationResult reassign it according to isToFlag.
     */
    private String tolocale;

    private String fcode, tcode;
    private int fromImgUri;
    private int toImgUri;


    private Context mContext;
    int check = 0;

    Toolbar mToolbar;

    private FrameLayout adsLayout;

    private TextToSpeech mTextToSpeech;
    /**
     * Fixed at 104 slots and filled from Constant.countrylst in onCreate. Both spinner adapters
     * show it, so a spinner position is also an index into countrylst, which the listeners rely
     * on.
     */
    String[] languagesarray = new String[104];
    private int fcounter = 0;
    private String commingfrom = "";
    private static final int commingfromSelectLang = 25;
    /**
     * addcount starts at 1 and grows on every non-empty translate tap. With adInterval 3, taps 3,
     * 6, 9 and so on show the interstitial first. adInterval must be non-zero or the modulo throws.
     */
    private long addcount = 1;

    /**
     * Cached spinner positions mirroring the "pos" (from) and "posto" (to) preferences;
     * onButtonSwap reloads them from prefs before use.
     */
    int mpos, posto;
    String mynewLLocale;

    private String input;
    private int passedArg;
    private Boolean isToFlag = false;
    private Boolean isReturnFromLeft = true;

    private Boolean isItMike = false;

    /**
     * Incremented on each non-empty translate tap and reset to 0 when an interstitial is shown;
     * the ad decision itself uses addcount.
     */
    private int addcounter = 0;

    private int intertialflag1 = 0;
    private int intertialflag2 = 0;


    private int counter = 0;
    MyKeyboard myKeyboard;
    private boolean isBreakAd = false;

    protected AdBannerLoader mGoogleAds;
    private boolean translationPending = false;
    /**
     * Taken from the "madcount" preference, defaulting to 3.
     */
    long adInterval;

    public TranslatorActivity() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speak_translate);

        // Passing 0 for both animations removes the window transition when the activity opens.
        overridePendingTransition(0, 0);


        // The keyboard object only stores the context here; it does not touch keyboardView until
        // onCreateInputView, which runs after initializeViews.
        myKeyboard = new MyKeyboard(this);

        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 3);

        // Must run before toolbarEnglishTitle and onButtonSwap, which use mToolbar and imgSwap;
        // these are null until this call assigns them.
        initializeViews();


        adView = findViewById(R.id.adView);
        // The banner loads only when Constant.mbanner is set; otherwise the ad view is removed
        // from the layout.
        if (Constant.mbanner) {
            new AdBannerLoader(this, adView);
        } else {
            adView.setVisibility(View.GONE);
        }

        // A second loader used only for interstitials, separate from the banner above.
        mGoogleAds = new AdBannerLoader(this);
        mGoogleAds.setAdUnitId(getString(R.string.admob_interstitial_id));

        // The listener lets onAdClosed and onAdFailed resume a held-back translation.
        mGoogleAds.setListener(this);
        // Initializes the shared TTS engine early so speakData usually finds it ready by the first
        // result.
        TtsManager.getInstance().init(this);

        fcounter = 1;
        toolbarEnglishTitle();

        // Copies each language name by index so that spinner positions line up with countrylst
        // entries.
        for (int i = 0; i < Constant.countrylst.size(); i++) {
            languagesarray[i] = Constant.countrylst.get(i).getLanguage();
        }

        spinfrom = findViewById(R.id.spinnerfrom);
        spinto = findViewById(R.id.spinnerto);


        // Rebuilds the two locale keys from the stored codes before any spinner fires. When
        // nothing is stored yet, the defaults give "en-US" and "fa-IR".
        iniatdefaultlangues();




        // A shared DBManager instance, opened once here. onTranslationResult inserts into it and
        // the clear dialog deletes from it.
        dbManager = DBManager.getInstance(this);
        dbManager.open();
        permissionMethod();

        // Selecting on the from-spinner sets passedArg to 2, so savePref writes the five "from"
        // keys. The position is then stored as "pos" and both locale keys are rebuilt.
        spinfrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                passedArg = 2;
                // All five values come from countrylst at the selected index; the last one is the
                // combined language-country locale.
                savePref(Constant.countrylst.get(i).getCountry_code(),
                        Constant.countrylst.get(i).getLanguage_code(), Constant.countrylst.get(i).getFlag(),
                        Constant.countrylst.get(i).getLanguage(), Constant.countrylst.get(i).getLanguage_code()
                                + "-" + Constant.countrylst.get(i).getCountry_code());
                SharedPref.getInstance(TranslatorActivity.this).savePref("pos", i);
                iniatdefaultlangues();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        CustomAdapter cus = new CustomAdapter(this, languagesarray);
        spinfrom.setAdapter(cus);
        CustomAdapter cus2 = new CustomAdapter(this, languagesarray);
        spinto.setAdapter(cus2);


        // The to-spinner uses the activity's own onItemSelected, which writes the "to" keys
        // instead.
        spinto.setOnItemSelectedListener(this);


        // Loads the stored positions into mpos and posto. The two setSelection calls below still
        // place the spinners at fixed positions 19 and 69 on every creation, and the listeners
        // then record those positions.
        posto = SharedPref.getInstance(this).getIntPref("posto",
                0);
        mpos = SharedPref.getInstance(this).getIntPref("pos",
                0);
        spinfrom.setSelection(19);
        spinto.setSelection(69);

        // The spinner dialog is shown only on the translate path without an ad, and
        // onTranslationResult dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("Translating....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Only registers the swap click listener; nothing is swapped at creation.
        onButtonSwap();
    }


    /**
     * Turns off focus and long-press on the input and hides the system keyboard using the given
     * view's window token. Only the in-app KeyboardView can then change the text.
     */
    public void onEditDisable(Context context, View view) {
        InputMethodManager imm;
        imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Restores normal focus, click and long-press on the input and lets the system keyboard appear
     * on focus.
     */
    public void onEditEnable() {

        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);
    }


    /**
     * Both branches end the same way: spinto gets the stored "pos" (the from position) and
     * spinfrom gets "posto". swapState only alternates the icon rotation between 360 and 0, so each tap
     * turns it the other way.
     */
    public void onButtonSwap() {
        imgSwap.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                // Worked example: with "pos" 19 and "posto" 69, a tap moves spinto to 19 and
                // spinfrom to 69. Both branches read the same two preferences, so the result does
                // not depend on swapState.
                if (swapState == 0) {
                    mpos = SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos",
                            0);
                    posto = SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto",
                            0);

                    imgSwap.animate().rotation(360);

                    spinto.setSelection(mpos);
                    spinfrom.setSelection(posto);
                    swapState = 1;

                } else {


                    posto = SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos",
                            0);
                    mpos = SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto",
                            0);

                    swapState = 0;
                    imgSwap.animate().rotation(0);
                    spinto.setSelection(posto);
                    spinfrom.setSelection(mpos);


                }

                // Reads all ten paired from/to values, with defaults for an English-Persian pair,
                // before any of them is overwritten.
                String from_locale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                String toLocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "fa");
                String toCountryCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "IR");
                String fromCountryCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                String toLangCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "fa");
                String fromLangCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                String toImgFlag = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_ir");
                String fromImgFlag = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_us");
                String toLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Persian");
                String fromLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");


                // Writes each old "to" value into its "from" key and the reverse, so for example
                // fromlocalekey "en-US" and tolocalekey "fa-IR" become "fa-IR" and "en-US".
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", toLocal);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", from_locale);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tocountrycode", fromCountryCode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromcountrycode", toCountryCode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolangcodekey", fromLangCode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangcodekey", toLangCode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("toimgkey", fromImgFlag);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromimgkey", toImgFlag);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolangnamekey", fromLangName);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangnamekey", toLangName);


                // Position 3 switches the input to the in-app keyboard. Both branches hide
                // keyboardView; it appears only when the input is tapped.
                if (spinfrom.getSelectedItemPosition() == 3) {

                    onEditDisable(TranslatorActivity.this, view);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                } else {

                    onEditEnable();
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);

                }

            }
        });

    }

    private void initializeViews() {
        btndelete = findViewById(R.id.del);
        leftMike = findViewById(R.id.lootieMic1);
        rightMike = findViewById(R.id.lootieMic2);
        mToolbar = findViewById(R.id.toolBar);
        translate_button = findViewById(R.id.translate_button);
        input_text = findViewById(R.id.input_text);
        imgSwap = findViewById(R.id.swape);
        mainlst_view = findViewById(R.id.myrecycler);
        keyboardView = findViewById(R.id.keyboardview);
        // isToFlag stays as the last mic tap left it. mikeInput, getTranslation and
        // onTranslationResult all read it, so a typed translation after the right mic also runs in
        // the reversed direction.
        leftMike.setOnClickListener(view -> {
            isToFlag = false;
            mikeInput();
        });
        rightMike.setOnClickListener(view -> {
            isToFlag = true;
            mikeInput();
        });
        // The confirmation dialog opens only when the history list has rows; an empty list just
        // shows a toast.
        btndelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mainlist.size() > 0) {
                    dialog = new Dialog(TranslatorActivity.this);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.setTitle("Clear Data");

                    cancel = dialog.findViewById(R.id.cancel);
                    yes = dialog.findViewById(R.id.yes);
                    cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    yes.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Removes the saved rows, then empties the in-memory list.
                            // notifyDataSetChanged is what clears the view, because setAdapter
                            // skips empty lists.
                            dbManager.deleteRescentAll();
                            mainlist.clear();
                            if (mainlstAdapter != null) mainlstAdapter.notifyDataSetChanged();
                            setAdapter();
                            dialog.dismiss();

                            dialog.dismiss();


                        }
                    });

                    dialog.show();
                } else {
                    Toast.makeText(TranslatorActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                }


            }
        });


        // Tapping the input shows the custom keyboard only while the from-spinner is at position
        // 3; any other language uses the system keyboard.
        input_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (spinfrom.getSelectedItemPosition() == 3) {

                    onEditDisable(TranslatorActivity.this, v);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.VISIBLE);

                } else {

                    onEditEnable();
                    keyboardView.setVisibility(View.GONE);
                    input_text.setLongClickable(true);

                }


            }
        });

        translate_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only an exactly empty field is rejected; whitespace-only text goes on to
                // translation.
                if (input_text.getText().toString().equals("")) {
                    Toast.makeText(TranslatorActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // This copy becomes the saved "input_sentense" in onTranslationResult.
                    // getTranslation reads the field again when it actually runs.
                    input = input_text.getText().toString();
                    addcounter = addcounter + 1;

                    // Every adInterval-th translation shows an interstitial first; translation continues when it closes.
                    if ((addcount % adInterval == 0)) {

                        addcounter = 0;
                        // translationPending marks a translation held back by the ad. onAdClosed or
                        // onAdFailed runs it once and clears the flag. The spinner dialog is not
                        // shown on this path.
                        translationPending = true;

                        // The translation does not start here; it waits for the ad listener
                        // callbacks.
                        mGoogleAds.showAd(false);

                    } else {
                        progressDialog.show();
                        getTranslation();
                    }
                    // Runs after the check on both paths, so the count covers every non-empty tap,
                    // including those made by the recognizer and the Enter key.
                    addcount++;

                }


            }
        });
    }

    @Override
    public void onResume() {


        super.onResume();

        if (mGoogleAds != null) {

            // Reloads the interstitial on each resume when none is loaded, so one can be ready for
            // the next interval tap.
            if (!mGoogleAds.isAdLoaded()) {
                mGoogleAds.loadAd(false);
            }

        }


    }

    /**
     * Runtime request only on API 23 and above; earlier versions grant at install time.
     */
    private void permissionMethod() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                // The rationale toast is only extra information; the request below is made either
                // way.
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(this, "App required access to audio", Toast.LENGTH_SHORT).show();
                }
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO }, REQUEST_RECORD_AUDIO_PERMISSION);
                return;
            }

            return;
        }
    }


    /**
     * The country and language codes rebuild the two locale keys, e.g. "fa" + "IR" gives "fa-IR".
     */
    private void iniatdefaultlangues() {

        String countrycodeto = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "IR");
        String countrycodefrom = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
        String tolangcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "fa");
        String fromlangcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");

        iniatlocale(countrycodeto, countrycodefrom, tolangcode, fromlangcode);
    }

    /**
     * Joins each language code and country code with a hyphen and stores the pair as "tolocalekey"
     * and "fromlocalekey".
     */
    private void iniatlocale(String countrycodeto, String countrycdefrom, String tolangcode, String fromlangcode) {
        tolocale = tolangcode + "-" + countrycodeto;
        fromlocal = fromlangcode + "-" + countrycdefrom;
        SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey",
                tolocale);

        SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey",
                fromlocal);
    }

    public void mikeInput() {


        // Right mic: the recognizer listens in the stored "to" locale. With from "en-US" and to
        // "fa-IR", the right mic sends "fa-IR" as EXTRA_LANGUAGE.
        if (isToFlag) {


            tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
            fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "fa");

        } else {
            fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
            tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "fa");
        }
        // Identical locales on both sides would make a same-language translation, so the
        // recognizer is not started.
        if (!fromlocal.equals(tolocale)) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromlocal);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                // Throws ActivityNotFoundException when no speech recognizer is installed, which
                // the toast reports.
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT_FROM);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TranslatorActivity.this, "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "please select other language", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onSeletecLanguage(View view, int position, String language, String flag) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // passedArg 1 routes savePref to the "to" keys. The position is stored as "posto", which
        // onButtonSwap reads back.
        passedArg = 1;
        savePref(Constant.countrylst.get(i).getCountry_code(),
                Constant.countrylst.get(i).getLanguage_code(), Constant.countrylst.get(i).getFlag(),
                Constant.countrylst.get(i).getLanguage(), Constant.countrylst.get(i).getLanguage_code()
                        + "-" + Constant.countrylst.get(i).getCountry_code());
        SharedPref.getInstance(TranslatorActivity.this).savePref("posto", i);
        iniatdefaultlangues();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * passedArg selects the side: 1 writes the five "to" keys and any other value writes the five
     * "from" keys. Each call overwrites every key for that side.
     */
    public void savePref(String countrycode, String langcode, String flag, String languagename, String langlocale) {
        if (passedArg == 1) {
            SharedPref.getInstance(TranslatorActivity.this).savePref("tocountrycode", countrycode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolangcodekey", langcode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("toimgkey", flag);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolangnamekey", languagename);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", langlocale);
        } else {
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromcountrycode", countrycode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangcodekey", langcode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromimgkey", flag);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangnamekey", languagename);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", langlocale);
        }
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {


        // Runs the held-back translation once and then clears the flag, so an ad closed without a
        // pending request does nothing.
        if (translationPending) {
            getTranslation();
            translationPending = false;
        }


    }

    @Override
    public void onAdFailed() {

        // A failed ad resumes the pending translation the same way, so the request is not lost.
        if (translationPending) {
            getTranslation();
            translationPending = false;
        }
    }

    @Override
    public void onTranslationResult(String result) {
        try {
            // An empty or null result is treated as a network failure: a toast is shown, the
            // dialog is closed, and nothing is saved or spoken.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                Log.i("Translation", result);
                output = result;
                String cuntrycode;
                String toLang = "";
                String fromLang = "";
                String toFlagName = "";
                String fromFlagName = "";
                String toLangName = "";
                String fromlangName = "";
                // With the right mic the spoken language is the "to" language, so source and target swap.
                if (isToFlag) {

                    // The country of the target side is kept apart; it is combined later with
                    // toLang to build the speech locale.
                    cuntrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");

                    toLang = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                    fromLang = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "fa");

                    toFlagName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_gb");
                    fromFlagName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_ir");


                    fromlangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Persian");
                    toLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");


                } else {
                    cuntrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "IR");

                    toLang = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "fa");
                    fromLang = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");

                    toFlagName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_ir");
                    fromFlagName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_gb");


                    toLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Persian");
                    fromlangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");
                }

                // Picks the locale tags with the same isToFlag rule used for the codes above, so
                // the saved locales match the saved codes.
                if (isToFlag) {


                    tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                    fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "fa");

                } else {
                    fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                    tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "fa");

                }

                // fromFlagName and toFlagName swap with isToFlag just like the names and codes, so the from/to
                // columns always describe the direction actually translated.
                ContentValues cv = new ContentValues();
                cv.put("input_sentense", input);
                cv.put("translation", this.output);
                cv.put("languageNameFrom", fromlangName);
                cv.put("languageNameTo", toLangName);
                cv.put("fromLangLocale", fromlocal);
                cv.put("toLangLocale", tolocale);
                cv.put("fromLangCode", fromLang);
                cv.put("toLangCode", toLang);
                cv.put("fromFlagName", fromFlagName);
                cv.put("toFlagName", toFlagName);
                // Saves the translation as a row in TBL_TRANSLATION. The in-memory HistoryModel
                // below carries the same ten values in the same order.
                dbManager.insert(DBManager.TBL_TRANSLATION, null, cv);


                progressDialog.dismiss();


                HistoryModel historyItem = new HistoryModel(input, this.output, fromlangName, toLangName, fromlocal, tolocale, fromLang, toLang, fromFlagName, toFlagName);
                mainlist.add(historyItem);
                // setAdapter builds a new adapter over the whole list instead of notifying an
                // insert.
                setAdapter();

                // Example: toLang "fa" and country "IR" give "fa-IR". With the right mic, "en" and
                // "US" give "en-US"; forLanguageTag then turns the tag into the speech Locale.
                String locale = toLang + '-' + cuntrycode;
                mynewLLocale = locale;


                Locale mylocale = Locale.forLanguageTag(locale);
                speakData(mylocale, this.output);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    /**
     * onReady calls speakData again. By then the engine reports initialized, so the second
     * pass speaks instead of recursing.
     */
    private void initializeTts(Locale mylocale, final String sentence) {
        try {
            TtsManager.getInstance().initialize(new TtsManager.TtsCallback() {
                @Override
                public void onReady() {
                    // A null sentence initializes the engine without speaking.
                    if (sentence != null) {
                        speakData(mylocale, sentence);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting initialization is shown to the user as a toast.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    private void speakData(Locale mylocale, String text) {

        // Stops any speech still playing so a new request does not overlap the old one.
        TtsManager.getInstance().stop();

        // If the engine is not ready, initialization is started instead, and its onReady callback
        // calls back into this method.
        if (!TtsManager.getInstance().isReady()) {
            try {
                initializeTts(mylocale, text);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {

            // Sets the locale for each utterance, because history rows can be spoken in different
            // target languages.
            TtsManager.getInstance().setLanguage(mylocale, true, false);
            TtsManager.getInstance().setSpeechSpeed(1);
            TtsManager.getInstance().speak(text);

        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT_FROM: {
                // Cancelled or empty recognizer results are ignored.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes the first entry of EXTRA_RESULTS, the recognizer's top candidate, and
                    // moves the cursor to the end.
                    input_text.setText(result.get(0));
                    input_text.setSelection(input_text.length());
                    // Goes through the same click handler as a manual tap, so the empty check and
                    // interstitial counting also apply to spoken input.
                    translate_button.performClick();

                }
                break;
            }

        }
    }

    /**
     * The language codes follow isToFlag just as in onTranslationResult. A new TranslateTask is
     * built for each request and reports back through onTranslationResult.
     */
    private void getTranslation() {

        // With the right mic the source and target codes are exchanged, so the stored "to"
        // language becomes the source.
        if (isToFlag) {
            fcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "fa");
            tcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");

        } else {
            fcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
            tcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "fa");
        }

        TranslateTask translator = new TranslateTask(TranslatorActivity.this, this);
        // Sends the current field text, not the input field captured at tap time.
        translator.setInput(input_text.getText().toString(), fcode, tcode);
        translator.execute("");

    }

    private void setAdapter() {

        // Builds a new layout manager and adapter each time the list has rows; on an empty list it
        // leaves the existing adapter in place.
        if (mainlist.size() > 0) {
            mainlst_view.setLayoutManager(new LinearLayoutManager(this));
            mainlstAdapter = new MainlstAdapter(mainlist, this, 0);
            mainlst_view.setAdapter(mainlstAdapter);
            // Row taps come back to this activity's onclick with an action string and a position.
            mainlstAdapter.setClickListener(this);
        }
    }

    @Override
    public void onclick(View view, int i, String state, int code) {
        // i is the row position in mainlist and state names the action; an unmatched state does
        // nothing.
        dbflag = i;
        switch (state) {
            case "share":
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                // Sends only the translated text through the system share chooser.
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, mainlist.get(i).getTranslatedResult());
                startActivity(Intent.createChooser(sendIntent, "Share Text"));

                break;

            case "copy":

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", mainlist.get(i).getTranslatedResult());

                // The copy is done only when the clipboard service is returned.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(TranslatorActivity.this, "Text Copied !!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case "speaker":
                intertialflag2++;

                // Speaks the row's translation using the target locale saved in that row, not the
                // current spinner choice.
                if (mainlist.size() > 0) {
                    String toLocal = mainlist.get(i).getLangLocaleTo();
                    Locale myLocale = Locale.forLanguageTag(toLocal);
                    speakData(myLocale, mainlist.get(i).getTranslatedResult());
                }

                break;

            case "whatsapp":
                Intent whatApp = new Intent(Intent.ACTION_SEND);
                whatApp.setType("text/plain");
                // Targets a single app package. If that app is missing, the catch opens a web page
                // for that package instead.
                whatApp.setPackage("com.whatsapp");
                whatApp.putExtra(android.content.Intent.EXTRA_TEXT, mainlist.get(i).getTranslatedResult());
                try {
                    startActivity(whatApp);
                } catch (android.content.ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")));
                }

                break;

            case "message":
                String message = mainlist.get(i).getTranslatedResult();
                Intent sendIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                sendIntent2.putExtra("sms_body", message);
                // Below API 26 a legacy MIME type is also set on the SMS intent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    sendIntent2.setType("vnd.android-dir/mms-sms");
                }
                startActivity(sendIntent2);
                break;

            case "massanger":

                String message1 = mainlist.get(i).getTranslatedResult();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, message1);
                intent.setType("text/plain");
                // Targets another single app package and shows a toast when it is not installed.
                intent.setPackage("com.facebook.orca");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
        }


    }


    /**
     * Sets the Persian-script title; onCreate uses toolbarEnglishTitle instead.
     */
    public void toolbarPersianTitle() {
        mToolbar.setTitle("مترجم فارسی انگلیسی");
    }

    public void toolbarEnglishTitle() {

        // The title onCreate sets.
        mToolbar.setTitle("English Persian Translator");
    }




    /**
     * Created with new, not bound by the system. It serves only as the KeyboardView action
     * listener and edits input_text directly, without an input connection.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public View onCreateInputView() {
            // Each call loads the base layout again, so a swap or an input tap resets the keyboard
            // from any number layout to the letter layout.
            keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }


        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        /**
         * Delete removes the character before the cursor and does nothing at position 0. Every
         * printable code (space and up) is first inserted at the cursor as a character; the control
         * codes below are not. The switch then acts on the
         * codes the layout XML assigns: -1234, 16 and 6 change layouts, 26 appends a newline, and
         * 10 runs a translation.
         */
        @Override
        public void onKey(int i, int[] ints) {
            // Example: with "ab" and the cursor at 1, delete leaves "b". Code 99 inserted at that
            // cursor would give "acb" instead.
            char code = (char) i;
            Editable editable = input_text.getText();
            int start = input_text.getSelectionStart();
            if (i == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (i >= ' ') {
                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }
            switch (i) {
                case -1234:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 16:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 26:
                    // Appends the newline at the end of the text rather than at the cursor.
                    editable.append("\n");
                    break;
                case 6:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 10:
                    // Enter on the in-app keyboard translates through the same click handler as
                    // the button.
                    translate_button.performClick();
                    break;

            }

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }

}
