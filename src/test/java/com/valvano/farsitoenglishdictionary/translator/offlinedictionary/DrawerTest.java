/*
 * Drives the main screen through Robolectric to check three things: that each navigation drawer
 * item starts the right outside intent or screen; that the back key first closes the drawer, then
 * hides the in-app keyboard, then shows a rating dialog whose buttons decide whether the app
 * finishes; and that the single-word screen shows, copies and speaks the two words it is given.
 * Each test resets the app's static state and reaches MainActivity through the splash, as a user
 * would. The helpers choose and handles wrap the menu click and the package-manager setup that the
 * rate item depends on.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dictionary.common.core.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The main screen's drawer and back key with its rating dialog, the about screen, and the
 * single-word screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Runs before each test so the database, preferences, speech engine and started-screen count
     * are rebuilt; without it a singleton made for an earlier test's activity would carry over.
     */
    @Before
    public void startApp() {
        Screens.freshApp();
    }

    /**
     * Fires a drawer menu item directly, without opening the drawer, and returns the intent it
     * started, which is null if the item started nothing.
     */
    private static Intent choose(MainActivity main, int item) {
        main.mNavigationView.getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Registers a fake activity that resolves ACTION_VIEW for the given URI, so the package
     * manager reports that intent as openable; this steers which rate link the app picks.
     */
    private static void handles(MainActivity main, String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "handler.View";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void drawerItemsShareRateShowMoreAppsAndOpenAbout() {
        MainActivity main = Screens.startMain();

        // Share is wrapped in a chooser, so the subject and text are read from the inner intent
        // under EXTRA_INTENT.
        Intent share = choose(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppUtils.shareSubject, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(AppUtils.shareText, sent.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(AppUtils.moreAppsUrl, choose(main, R.id.nav_more).getDataString());

        // checkActivities(true) makes starting an unresolvable intent throw. With only the web URL
        // resolvable, the rate item starts that URL; once the app URI also resolves, it starts the
        // app URI instead.
        shadowOf(main.getApplication()).checkActivities(true);
        handles(main, AppUtils.rateWebUrl);
        assertEquals(AppUtils.rateWebUrl, choose(main, R.id.nav_rate).getDataString());
        handles(main, AppUtils.rateAppUri);
        assertEquals(AppUtils.rateAppUri, choose(main, R.id.nav_rate).getDataString());

        // Uses the raw menu action rather than choose, because Screens.next takes the started
        // intent itself and builds the activity from it.
        main.mNavigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AboutActivity about = Screens.next(main, AboutActivity.class);
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar's up arrow is an ImageButton child with no id of its own, so every
        // ImageButton child is clicked; the about screen must finish in response.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void backClosesDrawerThenKeyboardThenAsksForARating() {
        MainActivity main = Screens.startMain();
        DrawerLayout drawer = main.mDrawer;
        // Opened without animation so isDrawerOpen is true at once and the first back has a drawer
        // to close.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        // The drawer slides shut frame by frame; Robolectric draws no frames, so they are stepped here.
        Screens.waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });

        // Choosing Persian and tapping its field brings up the in-app keyboard; the next back only
        // hides it, shows no dialog and leaves the screen running.
        main.findViewById(R.id.radio_persian).performClick();
        main.findViewById(R.id.et_other_search).performClick();
        assertEquals(View.VISIBLE, main.mInAppKeyboard.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());

        // A third back, with nothing left to close, shows the rating dialog; its negative button
        // lets the screen finish once the looper runs the posted work.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // Preferences are not reset here, so the second main screen shares them. Here the positive
        // button opens the rate URI, stores exit-allowed in AppSettings and keeps the screen open;
        // the next back then finishes at once and shows no new dialog, so the latest dialog is
        // still the first one.
        main = Screens.startMain();
        main.onBackPressed();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUtils.rateAppUri, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(new AppSettings(main).isExitAllowed());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(rating, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void singleWordScreenShowsCopiesAndSpeaksBothWords() {
        // The English word arrives in the extra message and the Persian word in message1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglewordofthedayActivity.class)
                .putExtra("message", "water").putExtra("message1", "آب");
        SinglewordofthedayActivity screen = Robolectric.buildActivity(SinglewordofthedayActivity.class, intent).setup().get();
        assertEquals("water", ((TextView) screen.findViewById(R.id.tv_eng_word)).getText().toString());
        assertEquals("آب", ((TextView) screen.findViewById(R.id.tv_urdu_word)).getText().toString());

        // Each copy button replaces the clipboard's primary clip with its own word.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        screen.findViewById(R.id.top_copy_imgbtn).performClick();
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.bottom_copy_imgbtn).performClick();
        assertEquals("آب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The first speak tap creates the engine; reporting a successful init lets the pending
        // word be spoken. The Persian word is then spoken with the fa-IR locale.
        screen.findViewById(R.id.top_speaker_imgbtn).performClick();
        ShadowTextToSpeech tts = Screens.speechEngineStarted();
        assertEquals("water", tts.getLastSpokenText());
        screen.findViewById(R.id.bottom_speaker_imgbtn).performClick();
        assertEquals("آب", tts.getLastSpokenText());
        assertEquals(new Locale("fa", "IR"), tts.getCurrentLanguage());

        // With no extras, the bottom copy button shows a toast instead of copying, and the
        // clipboard keeps the Persian word from before.
        SinglewordofthedayActivity empty = Robolectric.buildActivity(SinglewordofthedayActivity.class).setup().get();
        empty.findViewById(R.id.bottom_copy_imgbtn).performClick();
        assertEquals("Nothing to copy!", ShadowToast.getTextOfLatestToast());
        assertEquals("آب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
