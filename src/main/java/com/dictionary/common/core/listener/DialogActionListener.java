package com.dictionary.common.core.listener;

/**
 * Dialog events: the rating dialog (dismissed, confirmed, rate requested) and the ad screen
 * (opened, closed, dismissed). Every method is optional.
 */
public interface DialogActionListener {

    default void onDialogDismissed() {
    }

    default void onDialogConfirmed() {
    }

    default void onRateRequested() {
    }

    default void onDialogOpened() {
    }

    default void onDialogClosed() {
    }
}
