/*
 * Splash screen that loads the dictionary database in the background while an interstitial ad
 * loads, then opens MainActivity. initData starts the data load, setupServices configures the ad
 * loader, and onResume starts the readyChecker poll and requests an ad. setupServices reads
 * appContext, which initData assigns, so initData must run first. The poll on the main thread
 * reads the dataLoaded and adLoaded flags, which the load task's completion and the ad callback
 * set. MainActivity opens after the ad closes, or directly when no ad is to be shown or the wait
 * runs out.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.BindView;

import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;
import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.wang.avi.AVLoadingIndicatorView;

import com.dictionary.common.core.listener.AdActionListener;
import com.dictionary.common.core.prefs.SharedPref;

import java.io.IOException;

public class SplashActivity extends BaseActivity
        implements  AdActionListener {
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAviView;

    /**
     * Delay before the first readiness check. Each poll that keeps waiting adds 1000 ms, and the
     * value also caps how long the ad is waited for.
     */
    private long delayMillis = 2000L;
    /**
     * Counts failed ad loads; once it reaches 3, the poll stops waiting for an ad.
     */
    private int waitCount = 0;
    /**
     * Cleared when a "LINK" extra opens a landing page, so the splash goes to MainActivity without
     * showing the ad.
     */
    private boolean canShowAd = true;

    private boolean fromNotification = false;
    private int startIndex;
    private boolean dataLoaded = false;
    private boolean adLoaded = false;
    private boolean paused = false;


    private final Handler handler = new Handler();
    /**
     * Worked example while online, with data still loading and no ad: the first check runs at 2 s
     * with delayMillis 2000. Each later check runs 1 s after the previous one and adds 1000, so
     * the check that sees delayMillis 10000 comes at about 10 s and opens MainActivity, provided
     * the data has loaded by then. Because && binds tighter than ||, !dataLoaded alone keeps the
     * poll going however many ads fail.
     */
    private Runnable readyChecker = new Runnable() {

        @Override
        public void run() {
            if (adLoaded && dataLoaded) {
                if (canShowAd) adBannerLoader.showAd(true);
                else openMainActivity();
            } else {
                // Keep waiting while data loads, or for the ad while online (under 3 failures and 10 s)
                if (AppUtils.isNetworkAvailable(appContext)
                        && (waitCount < 3 && delayMillis < 10000) || !dataLoaded) {
                    delayMillis += 1000L;
                    handler.postDelayed(this, 1000L);
                } else {
                    openMainActivity();
                }
            }
        }
    };

    /**
     * Passes the INDEX and FROM_NOTIF values the splash received on to MainActivity, then
     * finishes, so back from MainActivity does not return here.
     */
    private void openMainActivity() {
        Bundle params = new Bundle();
        params.putInt("INDEX", startIndex);
        params.putBoolean("FROM_NOTIF", fromNotification);

        openActivity(MainActivity.class, params);

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    void showLoader() {
        mAviView.show();
    }

    void hideLoader() {
        mAviView.hide();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is set to this activity here; setupServices and the load task both read it.
        appContext = this;
        prefHelper = new SharedPref(appContext);
        // INDEX defaults to 0 and FROM_NOTIF to false when the launching intent lacks them.
        startIndex = getIntent().getIntExtra("INDEX", 0);
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

        loadData();
    }

    @Override
    protected void setupServices(Bundle savedInstanceState) {
        adBannerLoader = new AdBannerLoader(appContext);
        // Set up with the interstitial unit id, with this activity receiving onAdLoaded,
        // onAdClosed and onAdFailed.
        adBannerLoader.setAdUnitId(getString(R.string.admob_interstitial_id));
        adBannerLoader.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Splash Screen");
        ((Global) getApplication()).analytics.logEvent("view_item", bundle);

        String landingPage = getIntent().getStringExtra("LINK");
        // When the intent carries a non-empty LINK, that link is opened and the ad is disabled for
        // this launch.
        if (!TextUtils.isEmpty(landingPage)) {
            canShowAd = false;
            AppUtils.openLink(this, landingPage);
        }

    }


    /**
     * Left empty, so back presses are ignored while the splash is shown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        hideLoader();
        paused = true;
        // Removing the pending check keeps the poll from opening MainActivity while the splash is
        // in the background; paused also stops onAdFailed from retrying.
        handler.removeCallbacks(readyChecker);
        super.onPause();

    }

    @Override
    protected void onResume() {
        showLoader();
        paused = false;
        // Any earlier check is removed first, so resuming never leaves two polls running. The
        // restart uses the accumulated delayMillis, so after a pause the next check comes later.
        handler.removeCallbacks(readyChecker);
        handler.postDelayed(readyChecker, delayMillis);

        if (!adBannerLoader.isAdLoaded()) {
            adBannerLoader.loadAd(false);
        }
        super.onResume();

    }


    @Override
    public void onAdLoaded() {
        adLoaded = true;
    }

    @Override
    public void onAdClosed() {
        openMainActivity();
    }

    @Override
    public void onAdFailed() {
        // Each failure while the splash is visible counts toward the three-failure limit and
        // starts a fresh load. Failures while paused are neither counted nor retried.
        if (!paused) {
            waitCount++;
            adBannerLoader.loadAd(true);
        }
    }


    private class LoadDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                // The shared word list is emptied before the database is created, opened and
                // preloaded.
                AppUtils.wordSource.clear();
                DBManager dbManager = new DBManager(SplashActivity.this);
                // An IOException from creating or opening the database is only printed, and
                // preloadData through the DBManager singleton is still attempted.
                try {
                    dbManager.createDataBase();
                    dbManager.open();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DBManager.getInstance(appContext).preloadData();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String string) {

            // Set even when loading threw, since exceptions are caught in doInBackground, so the
            // poll never waits forever on a failed load.
            dataLoaded = true;

        }
    }

    public void loadData() {
        new LoadDataTask().execute("");
    }



}
