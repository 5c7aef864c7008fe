/*
 * Broadcast handler that posts a notification showing a random dictionary word, but only when the
 * app is not in the foreground. The word is looked up by a random index. A tap opens
 * AlarmNotification with that same index as the "INDEX" extra, so the entry shown can be opened
 * again.
 */
package com.valvano.farsitoenglishdictionary.translator.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.AlarmNotification;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.AppUtils;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;
import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Saved in onReceive so that showNotification can use it without taking a parameter.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (!AppLifecycleTracker.isForeground()) {
            showNotification();
        }
    }

    private void showNotification() {

        // nextInt(48640) returns 0 to 48639, so after adding 1 the index runs from 1 to 48640.
        int index = new Random().nextInt(48640) + 1;

        WordEntry wordFromIndex = null;
        // A SQLException is only logged. The word stays null, and the method then returns without
        // posting anything.
        try {
            wordFromIndex = DBManager.getInstance(context).getWord(index);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (wordFromIndex == null) return;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, AlarmNotification.class);
        intent.putExtra("INDEX", index);
        // NEW_TASK is needed because the activity is started from a notification, outside any
        // existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // UPDATE_CURRENT replaces the extras of a pending intent that already has this request
        // code, so a tap delivers the latest index. ONE_SHOT lets it be used once.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, AppUtils.NOTIFICATION_ID, intent, flags);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentText(wordFromIndex.persian);
        mBuilder.setContentTitle(AppUtils.NOTIFICATION_TITLE);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setSound(soundUri);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        Notification notification = mBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing NOTIFICATION_ID as the notification id means each new word replaces the previous
        // notification instead of adding another.
        notificationManager.notify(AppUtils.NOTIFICATION_ID, notification);

    }

}
