/*
 * Builds AlertDialogs and forwards the user's choices to the callback the constructor received: a
 * SettingsCallback for the notification dialog, a DialogActionListener for the rating prompt. The
 * caller picks the constructor that matches the dialog it will show, since each dialog calls only
 * its own callback. cancelable applies to both dialogs and stays true unless the first constructor
 * sets it.
 */
package com.valvano.farsitoenglishdictionary.translator.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dictionary.common.core.listener.DialogActionListener;
import com.dictionary.common.core.listener.SettingsCallback;

/**
 * The app's dialogs: the notification settings and the rating prompt.
 */
public class ActivitySetup {

    private final Context context;
    private DialogActionListener dialogListener;
    private SettingsCallback settingsCallback;
    /**
     * When true, back or a tap outside closes the dialog without pressing any button.
     */
    private boolean cancelable = true;

    public ActivitySetup(Context context, DialogActionListener dialogListener, boolean cancelable) {
        this.context = context;
        this.dialogListener = dialogListener;
        this.cancelable = cancelable;
    }

    public ActivitySetup(Context context, SettingsCallback settingsCallback) {
        this.context = context;
        this.settingsCallback = settingsCallback;
    }

    public ActivitySetup(Activity activity, DialogActionListener dialogListener) {
        this.context = activity;
        this.dialogListener = dialogListener;
    }

    /**
     * Notifications on (option 0) or off (option 1); the choice is saved on OK. However the
     * dialog closes, the stored setting is loaded again, so a choice closed without OK is dropped.
     */
    public void showSettingsDialog(boolean enabled) {
        // Loading first brings the callback's state in line with the stored value before the user
        // changes anything.
        settingsCallback.onLoadSetting();
        new AlertDialog.Builder(context)
                .setTitle("Notifications")
                .setCancelable(cancelable)
                .setSingleChoiceItems(new String[]{"On", "Off"}, enabled ? 0 : 1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped index, 0 for On and 1 for Off; a tap neither
                                // closes the dialog nor saves.
                                settingsCallback.onOptionChanged(which);
                            }
                        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingsCallback.onSaveSetting();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This runs after OK too, reloading the value onSaveSetting just stored;
                        // after back or an outside tap it reloads the value from before the
                        // dialog.
                        settingsCallback.onLoadSetting();
                    }
                })
                .show();
    }

    /**
     * Rate calls onRateRequested and Not now calls onDialogDismissed; when cancelable, closing by
     * back or an outside tap calls neither.
     */
    public void showRatingDialog(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogListener.onRateRequested();
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogListener.onDialogDismissed();
                    }
                })
                .show();
    }
}
