/*
 * About screen built on BaseActivity. It sets up a toolbar with a back arrow and logs one
 * analytics view event each time setupViews runs.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (toolbar != null) {

            setSupportActionBar(toolbar);
            // The action bar title is cleared so the toolbar shows no text of its own.
            getSupportActionBar().setTitle(null);
            toolbar.setNavigationIcon(R.drawable.ic_back); // Back Arrow
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "About Screen");
        ((Global) getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * No data to load for this screen.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }
    
}
