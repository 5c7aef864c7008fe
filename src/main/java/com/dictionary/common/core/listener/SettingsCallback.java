package com.dictionary.common.core.listener;

/**
 * The settings dialog's steps: load the stored value, report a choice (0 on, 1 off), save on OK.
 */
public interface SettingsCallback {

    void onOptionChanged(int code);

    void onLoadSetting();

    void onSaveSetting();
}
