/*
 * Static helpers whose only shared state is wordSource, the full word list other screens read. The
 * daily reminder is one repeating inexact alarm whose PendingIntent targets AlarmReceiver.
 * scheduleReminder and cancelReminder each rebuild that same PendingIntent, so cancel finds the
 * alarm that schedule set. The other helpers wrap system services: the keyboard, toasts, the
 * clipboard, view intents, and a notification for a push that carries a link.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.alrerix.persianenglishtranslator.speakandtranslate.Constant;
import com.dictionary.common.core.model.WordEntry;
import com.valvano.farsitoenglishdictionary.translator.helper.AlarmReceiver;

import java.util.ArrayList;

/**
 * App-wide helpers: the preloaded word list, the daily reminder, the keyboard, messages, links
 * and push payloads.
 */
public class AppUtils {

    /**
     * Also the alarm's request code; the link notification posts under this id plus one, 1002.
     */
    public static final int NOTIFICATION_ID = 1001;
    public static final String NOTIFICATION_TITLE = "Word of the Day";

    private static final String PACKAGE = "com.valvano.farsitoenglishdictionary.translator.offlinedictionary";
    /**
     * A market: link opens the store app directly; rateWebUrl is the browser form of the same
     * page.
     */
    public static final String rateAppUri = "market://details?id=" + PACKAGE;
    public static final String rateWebUrl = "https://play.google.com/store/apps/details?id=" + PACKAGE;
    public static final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Valvano";
    public static final String shareSubject = "Persian English Dictionary";
    public static final String shareText = "An offline English-Persian dictionary and translator: " + rateWebUrl;

    /**
     * Every dictionary word, filled by DBManager.preloadData while the splash shows.
     */
    public static ArrayList<WordEntry> wordSource = new ArrayList<>();

    private static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The same target class and request code with FLAG_UPDATE_CURRENT give back a matching
        // PendingIntent, so every call refers to one alarm and never makes a second.
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Repeats daily, the first time a day from now.
     */
    public static void scheduleReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time; being inexact, the alarm may be
        // batched and fire later than exactly 24 hours. Scheduling again replaces the earlier
        // alarm because the PendingIntent matches.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminderIntent(context));
    }

    public static void cancelReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is found by PendingIntent equality, so a freshly built intent cancels the one
        // scheduleReminder set.
        alarmManager.cancel(reminderIntent(context));
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, since its window token tells the system whose
        // keyboard to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, View view) {
        // Focus comes first because the keyboard opens for the focused view; SHOW_IMPLICIT is a
        // request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's user-visible description; the toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        showToast(context, "Text Copied");
    }

    public static boolean isNetworkAvailable(Context context) {
        return Constant.isNetworkConnected(context);
    }

    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A push whose value is a link gets a notification of the app's own that opens it through
     * PushNotification, and true is returned. Anything else returns false, so the push is shown
     * as it came.
     */
    public static boolean handleNotificationPayload(Context context, String value) {
        if (!value.startsWith("http://") && !value.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(context, PushNotification.class);
        intent.putExtra("LINK", value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means a newer link replaces the LINK extra in
        // the intent of an earlier notification still pending.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(value)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so a second link push replaces the first notification rather than
        // adding another.
        manager.notify(NOTIFICATION_ID + 1, builder.build());
        return true;
    }
}
