/*
 * Runs the dictionary's main screen. It shows a random day word from DBManager and filters a
 * WordListAdapter as the user types into an English or a Persian search field, using the in-app
 * keyboard or speech recognition. Text watchers on both fields start the filtering, and
 * onResultCountChanged switches between the result list and the day-word panel. Several buttons
 * are gated by ads: they set pendingAction and adPending and call adBannerLoader.showAd, and
 * handlePendingAction runs the deferred step once onAdClosed or onAdResumed arrives. persianMode
 * chooses which field is visible and is captured when the adapter is built, so resetSearch must
 * run after each mode change.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.dictionary.common.core.adapter.WordListAdapter;
import com.dictionary.common.core.listener.AdActionListener;
import com.dictionary.common.core.listener.DialogActionListener;
import com.dictionary.common.core.listener.SearchResultListener;
import com.dictionary.common.core.listener.SettingsCallback;
import com.dictionary.common.core.model.WordEntry;
import com.dictionary.common.core.settings.AppSettings;
import com.valvano.farsitoenglishdictionary.translator.helper.ActivitySetup;
import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;
import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the listener for the word adapter (passed in setupAdapter), for the ad loader, for the
 * navigation drawer and for dialogs created through ActivitySetup.
 */
public class MainActivity extends BaseActivity implements SearchResultListener,
        NavigationView.OnNavigationItemSelectedListener,
        AdActionListener, DialogActionListener {

    @BindView(R.id.layout_other_search)
    RelativeLayout layoutPersianSearch;
    @BindView(R.id.layout_eng_search)
    RelativeLayout layoutEngSearch;
    @BindView(R.id.et_other_search)
    EditText etOtherSearch;
    @BindView(R.id.et_eng_search)
    EditText etEngSearch;
    @BindView(R.id.img_other_litson)
    ImageButton persianlitson;
    @BindView(R.id.img_eng_liston)
    ImageButton englitson;
    @BindView(R.id.tv_urdu_word)
    TextView persianWord;
    @BindView(R.id.tv_eng_word)
    TextView englishWord;
    @BindView(R.id.img_other_cross)
    ImageButton btnpersiancross;
    @BindView(R.id.img_eng_cross)
    ImageButton btnengcross;
    @BindView(R.id.lv_records)
    ListView lvRecords;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.inapp_keyboard)
    InAppKeyboard mInAppKeyboard;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    RadioButton radioEnglish, radioPersian;
    RelativeLayout topLayout, mainLayout, dayWordLayout;
    ImageView speakEnglishIcon, speakPersianIcon;
    /**
     * Is 1 at start and after the English radio is clicked, and 0 after the Persian radio. The
     * keyboard-height listener reshows topLayout only while it is 1, and setupSearch installs that
     * listener only if it is 1 at that moment.
     */
    int englishMode = 1;
    /**
     * Both codes are sent as RecognizerIntent.EXTRA_LANGUAGE by the two microphone buttons.
     */
    String englishLanguageCode = "en";
    String persianLanguageCode = "fa-IR";
    int selectedRadio;
    TextView dayWordText;
    String englishText, persianText;

    /**
     * Set by loadRandomWord and onWordLoaded; openWordDetail sends it as the "WORD" extra.
     */
    public WordEntry currentWord;

    // 1 = word detail, 2 = thesaurus, 3 = favorites, 5 = translator
    int pendingAction = 0;

    /**
     * Becomes 1 after the first onWordLoaded, so only that first load always asks for an ad.
     */
    int firstWordLoads = 0;
    /**
     * Counts loads after the first; the third one asks for an ad and resets the count to 0.
     */
    int wordLoadCount = 0;

    /**
     * Per-button click counters: the third click on a button shows an ad instead of opening the
     * screen, then the counter drops back to 0.
     */
    int thesaurusClicks = 0;
    int translatorClicks = 0;
    int favoritesClicks = 0;
    private boolean persianMode = false;
    private WordListAdapter wordAdapter;
    private boolean notificationsEnabled = true;
    /**
     * Set whenever an ad is requested for a deferred step. handlePendingAction acts only while it
     * is true and clears it, so an ad close with no request behind it does nothing.
     */
    private boolean adPending = false;
    /**
     * Set in onPause and cleared in onResume; onAdResumed reloads an ad only while this is false.
     */
    private boolean paused = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Sets appContext and settings, which later methods such as loadRandomWord and onBackPressed
     * read.
     */
    @Override
    protected void initServices(Bundle savedInstanceState) {
        appContext = this;

        settings = new AppSettings(this);
        new ActivitySetup(appContext, null, false);

        notificationsEnabled = settings.isNotificationsEnabled();
        // While notifications are on, the reminder is cancelled and scheduled again each time the
        // activity is created.
        if (notificationsEnabled) {
            AppUtils.cancelReminder(appContext);
            AppUtils.scheduleReminder(appContext);
        }
    }

    /**
     * Sends in-app keyboard input into target and makes the keyboard visible.
     */
    public void setInputTarget(EditText target) {
        mInAppKeyboard.setInputConnection(target);
        showKeyboard();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolBar != null) {

            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);

            // Views not bound by annotations are looked up by id here.
            radioEnglish = findViewById(R.id.radio_english);
            radioPersian = findViewById(R.id.radio_persian);
            dayWordLayout = findViewById(R.id.dayword);
            dayWordText = findViewById(R.id.newtext);

            radioEnglish.setChecked(true);
            topLayout = findViewById(R.id.rl_top_layout);
            mainLayout = findViewById(R.id.layout);

            speakEnglishIcon = findViewById(R.id.speektext1);
            speakPersianIcon = findViewById(R.id.textspeak);

            // initialize text-to-speech instance
            TtsManager.getInstance().init(getApplicationContext());
        }

        // Must be created before loadRandomWord runs below, because loadRandomWord calls
        // adBannerLoader.showAd once a word is found.
        adBannerLoader = new AdBannerLoader(this, mAdView);
        adBannerLoader.setAdUnitId(getString(R.string.admob_interstitial_id));
        adBannerLoader.setListener(this);

        mToolBar.setTitle(R.string.app_name);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        loadRandomWord();
        // If no random word was found, englishText and persianText remain null and both day-word
        // TextViews stay empty.
        if (currentWord != null) {
            englishText = currentWord.english;
            persianText = currentWord.persian;
        }

        // Updating day word TextViews
        persianWord.setText(persianText);
        dayWordText.setText(englishText);
        mNavigationView.setNavigationItemSelectedListener(this);

        // This bundle is reused below for the notification launch, so WordDetailActivity also gets
        // its "item_name" entry.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Main Screen");
        ((Global) getApplication()).analytics.logEvent("view_item", bundle);

        if (etEngSearch.getText().toString().equals("")) {
            lvRecords.setVisibility(View.GONE);
            dayWordLayout.setVisibility(View.VISIBLE);
        } else {
            lvRecords.setVisibility(View.VISIBLE);
            dayWordLayout.setVisibility(View.GONE);
        }

        // Runs after the English-field check, so the state of the Persian field decides the final
        // visibility.
        if (etOtherSearch.getText().toString().equals("")) {
            lvRecords.setVisibility(View.GONE);
            dayWordLayout.setVisibility(View.VISIBLE);
        } else {
            lvRecords.setVisibility(View.VISIBLE);
            dayWordLayout.setVisibility(View.GONE);
        }

        // Starts free-form speech recognition in English. Request code 100 sends the result to
        // etEngSearch in onActivityResult. A device with no recognizer throws
        // ActivityNotFoundException, which is shown as a toast.
        englitson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, englishLanguageCode);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry your device not supported",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (etEngSearch.length() > 0) {

            dayWordLayout.setVisibility(View.GONE);
            lvRecords.setVisibility(View.VISIBLE);
        } else {
            dayWordLayout.setVisibility(View.VISIBLE);
            lvRecords.setVisibility(View.GONE);
        }

        // Like the checks above, the Persian field is tested last, so its length decides which
        // view stays visible.
        if (etOtherSearch.length() > 0) {

            dayWordLayout.setVisibility(View.GONE);
            lvRecords.setVisibility(View.VISIBLE);
        } else {
            dayWordLayout.setVisibility(View.VISIBLE);
            lvRecords.setVisibility(View.GONE);
        }

        // Reads aloud the day word shown in each language, using the matching locale.
        speakPersianIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(persianWord.getText().toString(), new Locale("fa", "IR"));
            }
        });

        speakEnglishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(dayWordText.getText().toString(), new Locale("en"));
            }
        });

        // Same as the English microphone, but with the Persian code and request code 110, which
        // onActivityResult sends to etOtherSearch.
        persianlitson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, persianLanguageCode);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
                try {
                    startActivityForResult(intent, 110);
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry your device not supported",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Clearing the field triggers its text watcher, which hides the list and shows the day
        // word.
        btnengcross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etEngSearch.setText("");
            }
        });


        btnpersiancross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etOtherSearch.setText("");
            }
        });


        // Switching radios sets the mode flags first, then calls resetSearch, which swaps the
        // visible field and rebuilds the adapter with the new persianMode.
        radioEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                persianMode = false;
                englishMode = 1;
                selectedRadio = 1;
                resetSearch();
                topLayout.setVisibility(View.VISIBLE);
            }
        });

        radioPersian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // englishMode becomes 0, so the keyboard-height listener no longer brings
                // topLayout back.
                persianMode = true;
                selectedRadio = 0;
                resetSearch();
                topLayout.setVisibility(View.VISIBLE);
                if (englishMode == 1) {
                    englishMode = 0;
                }
            }
        });

        // Installs the watchers and ends with resetSearch, so an adapter exists before the
        // notification check below.
        setupSearch();

        int wordIndex = getIntent().getIntExtra("INDEX", 0);
        boolean fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

        // A launch from a reminder notification opens the detail screen straight away for the word
        // at INDEX (0 by default), with "URDU" forced to true whatever the mode is.
        if (fromNotification) {
            WordEntry word = DBManager.getInstance(appContext).getWord(wordIndex);

            if (word != null) {
                bundle.putBoolean("URDU", true);
                bundle.putBoolean("FROM_NOTIF", true);
                bundle.putParcelable("WORD", word);
                openActivity(WordDetailActivity.class, bundle);
            }
        }
    }

    /**
     * Dismissing a dialog that reports to this activity, such as the rating dialog opened from
     * onBackPressed, closes the activity.
     */
    @Override
    public void onDialogDismissed() {
        finish();
    }

    @Override
    public void onDialogConfirmed() {

    }

    /**
     * Clearing both fields fires their watchers, which hide the list and show the day word. The
     * adapter is rebuilt last, so its persianMode matches the radio just chosen.
     */
    public void resetSearch() {
        etOtherSearch.setText("");
        etEngSearch.setText("");
        // Hides the in-app keyboard and also the system soft keyboard.
        hideKeyboard();
        AppUtils.hideSoftKeyboard(appContext, etEngSearch);
        if (persianMode) {
            etOtherSearch.requestFocus();
            layoutEngSearch.setVisibility(View.GONE);
            layoutPersianSearch.setVisibility(View.VISIBLE);
        } else {
            layoutPersianSearch.setVisibility(View.GONE);
            layoutEngSearch.setVisibility(View.VISIBLE);
        }

        setupAdapter();
    }

    private void setupSearch() {
        // The in-app keyboard writes only into the Persian field, and it is shown when the search
        // is set up.
        setInputTarget(etOtherSearch);
        lvRecords.setTextFilterEnabled(true);

        etOtherSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query sets the list to INVISIBLE, not GONE. onResultCountChanged only
                // switches between INVISIBLE and VISIBLE, so it cannot reveal a list that is still
                // GONE from setupViews.
                if (TextUtils.isEmpty(s.toString())) {
                    lvRecords.setVisibility(View.INVISIBLE);
                    dayWordLayout.setVisibility(View.VISIBLE);
                } else {
                    // Filtering is skipped until setupAdapter has run. Once results arrive, the
                    // list's visibility is set by onResultCountChanged rather than here.
                    if (wordAdapter == null) return;
                    wordAdapter.getFilter().filter(s.toString());
                    dayWordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Detects the system soft keyboard from the gap between the root view's height and the
        // bottom of the visible frame.
        if (englishMode == 1) {

            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(

                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            mainLayout.getWindowVisibleDisplayFrame(r);
                            int screenHeight = mainLayout.getRootView().getHeight();
                            double keypadHeight = screenHeight - r.bottom;

                            // soft keyboard shown: hide the top layout
                            if (keypadHeight > screenHeight * 0.10) {
                                topLayout.setVisibility(View.GONE);


                            } else {
                                if (englishMode != 1)
                                    return;
                                topLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

        // Tapping the Persian field gives the screen to the in-app keyboard by hiding the top
        // layout.
        etOtherSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                topLayout.setVisibility(View.GONE);
                showKeyboard();
            }
        });

        // Same behaviour as the Persian watcher; both feed the one shared adapter's filter.
        etEngSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    lvRecords.setVisibility(View.INVISIBLE);
                    dayWordLayout.setVisibility(View.VISIBLE);
                } else {
                    if (wordAdapter == null) return;
                    wordAdapter.getFilter().filter(s.toString());
                    dayWordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs last so the first adapter is built with the persianMode set at startup.
        resetSearch();
    }

    private void setupAdapter() {
        // persianMode is read when the adapter is built. A mode change only reaches filtering once
        // resetSearch rebuilds it.
        wordAdapter = new WordListAdapter(appContext, persianMode, AppUtils.wordSource, this);
        lvRecords.setAdapter(wordAdapter);
    }

    /**
     * Called with the number of filtered results. When there are results the list is shown and
     * scrolled back to the top; when there are none it becomes INVISIBLE, leaving the day-word
     * panel as it was set by the watcher.
     */
    @Override
    public void onResultCountChanged(int count) {
        if (count > 0) {
            if (lvRecords.getVisibility() == View.INVISIBLE)
                lvRecords.setVisibility(View.VISIBLE);
            lvRecords.smoothScrollToPosition(0);
        } else {
            if (lvRecords.getVisibility() == View.VISIBLE)
                lvRecords.setVisibility(View.INVISIBLE);
        }
    }

    public void hideKeyboard() {
        if (mInAppKeyboard.getVisibility() == View.VISIBLE)
            mInAppKeyboard.setVisibility(View.GONE);
    }

    /**
     * Tries the app-store URI first and falls back to the web URL if no app can open it.
     */
    private void openRatePage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.rateAppUri)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.rateWebUrl)));
        }
    }

    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.moreAppsUrl)));
    }

    /**
     * Runs the step saved in pendingAction at most once per ad request. Cases 1, 2, 3 and 5 match
     * what openWordDetail, onClickThesaurus, onClickFavorites and onClickTranslator would have
     * opened. Any other value, such as 0 after loadRandomWord's request, opens nothing.
     */
    public void handlePendingAction() {
        if (adPending) {
            adPending = false;
            switch (pendingAction) {
                case 1:
                    openWordDetail();
                    break;

                case 2:
                    final String title1 = getString(R.string.thesaurus);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("F_INDEX", 0);
                    bundle1.putString("TITLE", title1);
                    openActivity(MultiActivity.class, bundle1);
                    break;

                case 3:
                    final String title = getString(R.string.favorites);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("F_INDEX", 1);
                    bundle2.putString("TITLE", title);
                    openActivity(MultiActivity.class, bundle2);
                    break;

                case 5:
                    startActivity(new Intent(this, TranslatorActivity.class));
                    break;
            }
        }
    }

    /**
     * "URDU" carries the current persianMode, so the detail screen follows the active search
     * direction.
     */
    public void openWordDetail() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("URDU", persianMode);
        bundle.putParcelable("WORD", currentWord);
        openActivity(WordDetailActivity.class, bundle);
    }

    /**
     * Picks a word id from 1 to 148809 inclusive: nextInt returns 0 to 148808, and adding 1 moves
     * the range up by one (0 → 1, 148808 → 148809).
     */
    private void loadRandomWord() {
        Random random = new Random();
        int nextRandom = random.nextInt(148809) + 1;
        WordEntry word;
        try {
            word = DBManager.getInstance(appContext).getWord(nextRandom);
        } catch (SQLException e) {
            e.printStackTrace();
            word = null;
        }
        // If the lookup throws or returns null, currentWord keeps its earlier value (null at the
        // start, leaving the day word empty) and no ad is requested.
        if (word == null) return;
        currentWord = word;
        // Requests an ad with pendingAction still at its current value; at startup that is 0, so
        // closing this ad opens nothing.
        adPending = true;
        adBannerLoader.showAd(false);
    }

    /**
     * Shares the app's subject and text through the system chooser.
     */
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, AppUtils.shareSubject);
        share.putExtra(Intent.EXTRA_TEXT, AppUtils.shareText);

        startActivity(Intent.createChooser(share, "Share via"));
    }


    /**
     * Keeps the dialog's choice in notificationsEnabled until saving. onOptionChanged treats code
     * 0 as on. onSaveSetting writes only an actual change, then either reschedules or cancels the
     * reminder and logs "On" or "Off".
     */
    public void openSettings() {
        new ActivitySetup(this, new SettingsCallback() {
            @Override
            public void onOptionChanged(int code) {
                notificationsEnabled = (code == 0);
            }

            @Override
            public void onLoadSetting() {
                notificationsEnabled = settings.isNotificationsEnabled();
            }

            @Override
            public void onSaveSetting() {
                if (settings.isNotificationsEnabled() != notificationsEnabled) {
                    settings.setNotificationsEnabled(notificationsEnabled);
                    String text = "Off";
                    if (notificationsEnabled) {
                        text = "On";
                        AppUtils.cancelReminder(MainActivity.this);
                        AppUtils.scheduleReminder(MainActivity.this);
                    } else {
                        AppUtils.cancelReminder(MainActivity.this);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", text);
                    ((Global) getApplication()).analytics.logEvent("select_content", bundle);
                }
            }
        }).showSettingsDialog(notificationsEnabled);
    }

    private void showKeyboard() {
        if (mInAppKeyboard.getVisibility() == View.GONE)
            mInAppKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a word is chosen from the list. The first load asks for an ad; later loads open
     * the detail screen directly twice, and the third asks for an ad. Trace: load 1 → ad; loads 2
     * and 3 → direct (count 1, 2); load 4 → count 3 > 2 → ad and reset to 0. In the ad cases,
     * detail opens later through pendingAction 1.
     */
    @Override
    public void onWordLoaded(boolean showAd, int wordId, WordEntry entry) {
        currentWord = entry;
        pendingAction = 1;
        if (firstWordLoads == 0) {
            adPending = true;
            firstWordLoads = 1;
        } else {
            wordLoadCount++;
            if (wordLoadCount > 2) {
                adPending = true;
                wordLoadCount = 0;
            } else {
                openWordDetail();
                return;
            }
        }
        adBannerLoader.showAd(false);
    }

    /**
     * Every item, including one that matches no branch, closes the drawer and reports the event as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            openRatePage();
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            openSettings();
        }
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Stops any speech in progress first. If the engine is not ready, it is initialized and the
     * text is spoken from the onReady callback; errors there are only logged.
     */
    private void speak(String text, Locale locale) {
        TtsManager.getInstance().stop();
        if (!TtsManager.getInstance().isReady()) {
            try {
                initTtsAndSpeak(text, locale);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TtsManager.getInstance().setLanguage(locale, true, false);
            TtsManager.getInstance().speak(text);
        }
    }

    /**
     * onReady calls speak again with the same text and locale, which retries the ready branch. A
     * null text skips that retry.
     */
    private void initTtsAndSpeak(final String text, final Locale locale) {
        try {
            TtsManager.getInstance().initialize(new TtsManager.TtsCallback() {
                @Override
                public void onReady() {
                    if (text != null) {
                        speak(text, locale);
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

    /**
     * Writes the top recognition result into the matching field: 110 for Persian, 100 for English.
     * Setting the text triggers that field's watcher, which filters the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 110: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etOtherSearch.setText(result.get(0));

                }
                break;
            }
            case 100: {

                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etEngSearch.setText(result.get(0));
                }
                break;
            }

        }
    }

    /**
     * Back closes the drawer first, then the in-app keyboard, restoring topLayout. Only after that
     * does it finish the activity, or show the rating dialog when settings do not allow exiting
     * yet.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else if (mInAppKeyboard.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else {
            if (settings.isExitAllowed()) {
                finish();
            } else {
                new ActivitySetup(this, this).showRatingDialog(
                        "Rating & Feedback",
                        "We would like to know your experience, please give us your feedback."
                );
            }
        }
    }

    /**
     * Saves pendingAction 3 before the check, so when the third click shows an ad,
     * handlePendingAction opens favorites after it. Clicks 1 and 2 open favorites directly.
     */
    public void onClickFavorites(View view) {
        pendingAction = 3;
        favoritesClicks++;
        if (favoritesClicks > 2) {
            favoritesClicks = 0;
            adPending = true;
            adBannerLoader.showAd(false);
        } else {
            final String title = getString(R.string.favorites);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("F_INDEX", 1);
            bundle2.putString("TITLE", title);
            openActivity(MultiActivity.class, bundle2);
        }
    }

    /**
     * Opens the recent list directly, with no ad gating.
     */
    public void onClickRecent(View view) {
        final String title = getString(R.string.recent);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("F_INDEX", 2);
        bundle2.putString("TITLE", title);
        openActivity(MultiActivity.class, bundle2);
    }

    /**
     * Works like onClickFavorites, but for the thesaurus tab (F_INDEX 0, pendingAction 2).
     */
    public void onClickThesaurus(View view) {
        pendingAction = 2;
        thesaurusClicks++;
        if (thesaurusClicks > 2) {
            thesaurusClicks = 0;
            adPending = true;
            adBannerLoader.showAd(false);
        } else {
            final String title = getString(R.string.thesaurus);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("F_INDEX", 0);
            bundle1.putString("TITLE", title);
            openActivity(MultiActivity.class, bundle1);
        }
    }

    /**
     * Works like onClickFavorites, but for TranslatorActivity (pendingAction 5).
     */
    public void onClickTranslator(View view) {
        pendingAction = 5;
        translatorClicks++;
        if (translatorClicks > 2) {
            translatorClicks = 0;
            adPending = true;
            adBannerLoader.showAd(false);
        } else {
            startActivity(new Intent(this, TranslatorActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInAppKeyboard.hide();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Clears paused, then requests a new ad if none is loaded yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (!adBannerLoader.isAdLoaded()) {
            adBannerLoader.loadAd(false);
        }
    }

    /**
     * Marks the app as rated in settings before opening the rating page.
     */
    @Override
    public void onRateRequested() {
        settings.setRated(true);
        openRatePage();
    }

    @Override
    public void onAdNotAvailable() {
    }

    /**
     * Preloads the next ad, then runs the step that was waiting for this one.
     */
    @Override
    public void onAdClosed() {
        adBannerLoader.loadAd(false);
        handlePendingAction();
    }


    /**
     * Reloads an ad only while the activity is in the foreground; the pending step runs either
     * way.
     */
    @Override
    public void onAdResumed() {
        if (!paused) adBannerLoader.loadAd(false);
        handlePendingAction();
    }
}
