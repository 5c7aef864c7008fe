/*
 * Template for the app's screens: onCreate sets the layout from getLayoutId, binds annotated views
 * with ButterKnife, then calls four empty hooks in a fixed order for subclasses to override.
 * Because binding runs first, every hook can use the bound views. openActivity starts another
 * screen, adding a Bundle of extras when one is given.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dictionary.common.core.prefs.SharedPref;
import com.dictionary.common.core.settings.AppSettings;
import com.valvano.farsitoenglishdictionary.translator.helper.AdBannerLoader;

/**
 * Base of the app's screens: sets the screen's layout, binds its views, then runs initData,
 * initServices, setupServices and setupViews in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Nothing here assigns these shared fields; a subclass fills the ones it uses in its hooks.
     */
    protected Context appContext;
    protected Activity activity;
    protected AppSettings settings;
    protected SharedPref prefHelper;
    protected AdBannerLoader adBannerLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initServices(savedInstanceState);
        setupServices(savedInstanceState);
        setupViews(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initServices(Bundle savedInstanceState) {
    }

    protected void setupServices(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    public void openActivity(Class<?> screen) {
        openActivity(screen, null);
    }

    public void openActivity(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(this, screen);
        // With null extras the screen starts from a bare intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
