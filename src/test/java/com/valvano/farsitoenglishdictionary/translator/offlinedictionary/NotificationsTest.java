/*
 * Checks the daily word reminder end to end and how the app handles OneSignal pushes. The reminder
 * is a daily repeating alarm aimed at AlarmReceiver. It is scheduled when the main screen starts
 * and is cancelled or restored by the settings dialog, whose choice is stored in AppSettings.
 * Firing it posts nothing while the main screen is resumed, and posts a notification once that
 * screen is stopped; tapping the notification goes through AlarmNotification and the splash to
 * that word's detail. Pushes go through NotificationExtender, which posts the app's own
 * notification for payloads with a link, and through OneSignal.open, which starts the splash that
 * then opens the link.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;
import com.dictionary.common.core.settings.AppSettings;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.valvano.farsitoenglishdictionary.translator.helper.AlarmReceiver;
import com.valvano.farsitoenglishdictionary.translator.onesignalhandler.NotificationExtender;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The daily word reminder and its settings dialog, and OneSignal pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The url value the push tests expect the app to open unchanged, as opposed to the plain
     * "hello" value that other payloads carry.
     */
    private static final String LINK = "https://example.com/news";

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void startApp() {
        Screens.freshApp();
        app = RuntimeEnvironment.getApplication();
        // The shadow exposes the alarms the app has set, which the real AlarmManager does not
        // list.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Exactly one alarm must exist, repeating once a day, with its PendingIntent aimed at
     * AlarmReceiver; scheduling it twice would fail the size check.
     */
    private void assertReminderScheduled() {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * The settings item opens an AlertDialog rather than a screen, so the latest dialog is
     * returned.
     */
    private AlertDialog openSettings(MainActivity main) {
        main.mNavigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Checks the option at that list position and confirms with OK; idling the looper lets the
     * dialog's handling run before the test reads alarms or settings. Option 0 turns the reminder
     * on and option 1 turns it off.
     */
    private void choose(AlertDialog dialog, int option) {
        ListView options = dialog.getListView();
        options.performItemClick(null, option, option);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsDialogTurnsTheDailyReminderOffAndOnAndKeepsTheChoice() {
        MainActivity main = Screens.startMain();
        assertReminderScheduled();

        AlertDialog dialog = openSettings(main);
        // Position 0 starts out checked, matching the alarm already scheduled at start.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        choose(dialog, 1);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(false, new AppSettings(app).isNotificationsEnabled());

        // A choice left without OK is not saved, and the dialog shows the saved one next time.
        dialog = openSettings(main);
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = openSettings(main);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // A new main screen start must not schedule the alarm again while the setting is off.
        Screens.startMain();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Choosing option 0 again restores exactly one daily alarm and stores the setting as on.
        choose(openSettings(main), 0);
        assertReminderScheduled();
        assertEquals(true, new AppSettings(app).isNotificationsEnabled());
    }

    @Test
    public void dailyWordIsPostedOnlyInTheBackgroundAndItsTapOpensThatWord() throws Exception {
        // The controller is kept so the screen can be paused and stopped later.
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, Screens.runSplash(null)).setup();
        // Firing the alarm while the main screen is resumed posts no notification.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().isEmpty());

        main.pause().stop();
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();

        // The tap intent carries the word's database index under INDEX; the word read at that
        // index must match the Persian text the notification showed.
        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        WordEntry word = DBManager.getInstance(app).getWord(tapped.getIntExtra("INDEX", -1));
        assertEquals(word.persian, text);
        // AlarmNotification only forwards to the splash with FROM_NOTIF set; the main screen
        // started from that splash then opens the detail of the same word.
        Robolectric.buildActivity(AlarmNotification.class, tapped).create();
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(toSplash.getBooleanExtra("FROM_NOTIF", false));

        MainActivity opened = Robolectric.buildActivity(MainActivity.class, Screens.runSplash(toSplash)).setup().get();
        WordDetailActivity detail = Screens.next(opened, WordDetailActivity.class);
        assertEquals(word.english, ((TextView) detail.findViewById(R.id.tv_eng_word)).getText().toString());
        assertEquals(text, ((TextView) detail.findViewById(R.id.tv_urdu_word)).getText().toString());
    }

    /**
     * Builds a payload with a fixed title and body, and additional data holding an id and the
     * given url value.
     */
    private static OSNotificationPayload push(String value) throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = "News";
        payload.body = "Read this";
        payload.additionalData = new JSONObject().put("id", "7").put("url", value);
        return payload;
    }

    @Test
    public void aPushWithALinkGetsTheAppsNotificationThatOpensTheLink() throws Exception {
        // A payload whose url is not a link still yields a notification with the app's launcher
        // icon and the push's title.
        NotificationExtender extender = Robolectric.setupService(NotificationExtender.class);
        extender.process(push("hello"));
        Notification plain = notifications().get(0);
        assertEquals(R.mipmap.ic_launcher, plain.getSmallIcon().getResId());
        assertEquals("News", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // With a link, process returns true and posts a second notification under NOTIFICATION_ID
        // + 1; tapping it reaches PushNotification, which opens the link with ACTION_VIEW.
        assertTrue(extender.process(push(LINK)));
        assertEquals(2, notifications().size());
        Notification own = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(AppUtils.NOTIFICATION_ID + 1);
        own.contentIntent.send();
        Intent toPush = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(PushNotification.class, toPush).setup();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());

        // Started with no extras, PushNotification starts nothing.
        Robolectric.buildActivity(PushNotification.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With no url at all, process returns false, yet a third notification is still posted.
        OSNotificationPayload noData = push("hello");
        noData.additionalData = new JSONObject();
        assertFalse(extender.process(noData));
        assertEquals(3, notifications().size());
    }

    @Test
    public void openingAPushWithALinkStartsTheAppAtThatLink() throws Exception {
        // Opening the push starts the splash; the first screen that splash starts is the link
        // view, and the main screen follows only after more looper steps.
        OneSignal.open(push(LINK));
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        Intent view = Screens.runSplash(toSplash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
