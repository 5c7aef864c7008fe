/*
 * Spinner adapter that shows one text row per entry of countryNames, inflating custom_spiner_items
 * and setting its textView to the entry at that position.
 */
package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;

public class CustomAdapter extends BaseAdapter {
    Context context;
    int flags[];

    String[] countryNames;
    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, String[] countryNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The row count is the array length, so countryNames must be non-null by the time the
        // spinner first asks.
        return countryNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the passed-in view, so no recycled row is
        // reused.
        view = inflter.inflate(R.layout.custom_spiner_items, null);
        TextView names = view.findViewById(R.id.textView);
        names.setText(countryNames[i]);
        return view;
    }
}
