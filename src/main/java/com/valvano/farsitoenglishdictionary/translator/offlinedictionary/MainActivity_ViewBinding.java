/*
 * ButterKnife binding for MainActivity. The constructor fills each bound view field by looking up
 * its id in the inflated layout, and unbind sets the same fields back to null. Both methods list
 * the same fields, so a field added to one must be added to the other.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Every lookup is a required one, so any id missing from the layout, or bound to a view of the
     * wrong type, makes the constructor throw and leaves later fields unassigned.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // The keyboard is inflated from XML, so its language attribute has already been applied by
        // the time this field is set.
        target.mInAppKeyboard = Utils.findRequiredViewAsType(source, R.id.inapp_keyboard, "field 'mInAppKeyboard'", InAppKeyboard.class);
        target.btnengcross = Utils.findRequiredViewAsType(source, R.id.img_eng_cross, "field 'btnengcross'", ImageButton.class);
        target.btnpersiancross = Utils.findRequiredViewAsType(source, R.id.img_other_cross, "field 'btnpersiancross'", ImageButton.class);
        // Field names do not follow the ids: persianWord comes from tv_urdu_word, and the persian
        // buttons and layout come from the img_other and layout_other ids.
        target.persianWord = Utils.findRequiredViewAsType(source, R.id.tv_urdu_word, "field 'persianWord'", TextView.class);
        target.englishWord = Utils.findRequiredViewAsType(source, R.id.tv_eng_word, "field 'englishWord'", TextView.class);
        target.englitson = Utils.findRequiredViewAsType(source, R.id.img_eng_liston, "field 'englitson'", ImageButton.class);
        target.persianlitson = Utils.findRequiredViewAsType(source, R.id.img_other_litson, "field 'persianlitson'", ImageButton.class);
        target.layoutPersianSearch = Utils.findRequiredViewAsType(source, R.id.layout_other_search, "field 'layoutPersianSearch'", RelativeLayout.class);
        target.layoutEngSearch = Utils.findRequiredViewAsType(source, R.id.layout_eng_search, "field 'layoutEngSearch'", RelativeLayout.class);
        target.etEngSearch = Utils.findRequiredViewAsType(source, R.id.et_eng_search, "field 'etEngSearch'", EditText.class);
        target.etOtherSearch = Utils.findRequiredViewAsType(source, R.id.et_other_search, "field 'etOtherSearch'", EditText.class);
        target.lvRecords = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'lvRecords'", ListView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the line below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mDrawer = null;
        target.mNavigationView = null;
        target.mAdView = null;
        target.mInAppKeyboard = null;
        target.btnengcross = null;
        target.btnpersiancross = null;
        target.persianWord = null;
        target.englishWord = null;
        target.englitson = null;
        target.persianlitson = null;
        target.layoutPersianSearch = null;
        target.layoutEngSearch = null;
        target.etEngSearch = null;
        target.etOtherSearch = null;
        target.lvRecords = null;
    }
}
