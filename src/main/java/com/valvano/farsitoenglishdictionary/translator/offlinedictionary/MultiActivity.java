/*
 * Single-screen host that shows the search, favourites or history fragment, chosen by the
 * "F_INDEX" intent extra, with the toolbar title taken from "TITLE". initData reads those extras
 * and setupViews builds the toolbar, ad banner and analytics event before calling showFragment.
 * Fragments reach back through navigateTo, which forwards a position to the fragment with the
 * matching index, and through setDeleteMenuVisible, which controls the delete-history menu. The
 * activity is the ad loader's dialog listener: when a dialog closes it reloads the ad, only while
 * not paused in the closed case, and clears navigationPending.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valvano.farsitoenglishdictionary.translator.helper.ActivitySetup;
import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;
import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.listener.DialogActionListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;

public class MultiActivity extends BaseActivity implements DialogActionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.switch_lang)
    SwitchButton switchLang;

    /**
     * Each fragment field stays null until showFragment creates it, and notifyFragment skips any
     * that are still null.
     */
    SearchFragment searchFragment;
    FavoritesFragment favoritesFragment;
    HistoryFragment historyFragment;

    /**
     * Index values: 0 is search, 1 is favourites and 2 is history; 0 is the default when the extra
     * is missing.
     */
    private int fragmentIndex;
    private String title = "";
    /**
     * Both values are -1 until navigateTo is called.
     */
    private int targetIndex = -1, targetPosition = -1;

    private boolean showDeleteMenu = false;
    private boolean navigationPending = false;

    /**
     * Set in onPause and cleared in onResume, so onDialogClosed reloads the ad only while the
     * activity is visible.
     */
    private boolean paused = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi;
    }

    /**
     * Creates only the fragment chosen by fragmentIndex, and only if its field is still null. A
     * second call for the same index leaves fragment null, adds nothing and logs an error. An
     * index outside 0 to 2 does the same.
     */
    public void showFragment() {

        tvToolbarTitle.setText(title);

        Fragment fragment = null;
        String fragTag = "";

        switch(fragmentIndex) {
            case 2:
                if(historyFragment == null) {
                    fragTag = HistoryFragment.TAG;
                    historyFragment = new HistoryFragment();
                    fragment = historyFragment;
                }
                break;
            case 1:
                if (favoritesFragment == null) {
                    fragTag = FavoritesFragment.TAG;
                    favoritesFragment = new FavoritesFragment();
                    fragment = favoritesFragment;
                }
                break;
            case 0:
                if(searchFragment == null) {

                    // The language switch is shown and wired only for the search fragment; its
                    // listener checks searchFragment because it is registered before the fragment
                    // is assigned.
                    switchLang.setVisibility(View.VISIBLE);
                    switchLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (searchFragment != null) {
                                searchFragment.onLanguageSwitched(isChecked);
                            }
                        }
                    });

                    fragTag = SearchFragment.TAG;
                    searchFragment = new SearchFragment();
                    fragment = searchFragment;
                }
                break;
            default:
                break;
        }

        if(fragment != null) {
            try {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.main_content, fragment, fragTag);
                // The fragment is added on top of main_content and put on the back stack.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Stores the target, marks navigation as pending and tells the matching fragment at once.
     * navigationPending is later cleared by the dialog callbacks.
     */
    public void navigateTo(int targetIndex, int targetPosition) {

        navigationPending = true;
        this.targetIndex = targetIndex;
        this.targetPosition = targetPosition;

        notifyFragment(this.targetIndex, this.targetPosition);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        activity = this;

        new ActivitySetup(activity, null, false);

        Bundle extras = getIntent().getExtras();
        // showFragment later uses fragmentIndex and title, so they keep their defaults, 0 and an
        // empty string, when no extras are passed.
        if(extras != null) {
            fragmentIndex = extras.getInt("F_INDEX", 0);
            title = extras.getString("TITLE");
        }

    }

    /**
     * invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which reads
     * showDeleteMenu.
     */
    public void setDeleteMenuVisible(boolean visible) {
        showDeleteMenu = visible;
        invalidateOptionsMenu();
    }

    public void notifyFragment(int targetIndex, int targetPosition) {

        switch (targetIndex) {
            case 2:
                if (historyFragment != null) {
                    historyFragment.onNavigated(targetPosition);
                }
                break;
            case 1:
                if (favoritesFragment != null) {
                    favoritesFragment.onNavigated(targetPosition);
                }
                break;
            case 0:
                if (searchFragment != null) {
                    searchFragment.onNavigated(targetPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (toolbar != null) {

            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
            toolbar.setNavigationIcon(R.drawable.ic_back); // Back Arrow
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The loader is given the activity as dialog listener, which connects the onDialog
        // callbacks below to this screen.
        adBannerLoader = new AdBannerLoader(this, mAdView);
        adBannerLoader.setAdUnitId(getString(R.string.admob_interstitial_id));
        adBannerLoader.setDialogListener(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Multi Handle Screen");
        ((Global) getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // Called last, so that tvToolbarTitle and switchLang are already bound and the toolbar is
        // set up.
        showFragment();
    }

    /**
     * Back finishes the whole activity instead of popping the fragment added to the back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu, so action_delete is reachable only after
        // setDeleteMenuVisible(true).
        if (showDeleteMenu) {
            getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:

                // History is cleared in the database first, then in the fragment's list if that
                // fragment exists.
                DBManager.getInstance(activity).clearHistory();

                if(historyFragment != null) {
                    historyFragment.clearList();
                }

                AppUtils.showMessage(activity, "History Cleared!");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // On each resume, an ad that has not loaded is requested again.
        if(!adBannerLoader.isAdLoaded())
            adBannerLoader.loadAd(false);

    }

    @Override
    public void onDialogOpened() {
    }

    @Override
    public void onDialogDismissed() {
        // Unlike onDialogClosed, this reloads the ad even while paused.
        if (navigationPending) {
            navigationPending = false;
        }

        adBannerLoader.loadAd(false);
    }

    @Override
    public void onDialogClosed() {
        if (!paused) {
            adBannerLoader.loadAd(false);
        }
        if (navigationPending) {
            navigationPending = false;
        }
    }
}
