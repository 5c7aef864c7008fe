/*
 * Backs a ListView of WordEntry rows that can be filtered: the full list stays in words and the
 * visible subset in shown, and every count, item, id and position lookup reads shown. getFilter
 * builds a Filter whose performFiltering keeps the words whose English or Persian side, chosen by
 * persian, starts with the typed prefix. Its publishResults swaps that result into shown,
 * refreshes the list and passes the count to the listener. A row tap hands that row's entry to the
 * same listener.
 */
package com.dictionary.common.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dictionary.common.core.listener.SearchResultListener;
import com.dictionary.common.core.model.WordEntry;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists words and filters them by prefix, in English or, when `persian` is set, in Persian. Each
 * filter reports its result count, and a row tap reports the row's word.
 */
public class WordListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final boolean persian;
    private final List<WordEntry> words;
    private final SearchResultListener listener;
    /**
     * Starts as the very list in words, so every word shows before any filter runs; a filter
     * replaces it with a new list and never edits words.
     */
    private List<WordEntry> shown;

    public WordListAdapter(Context context, boolean persian, List<WordEntry> words,
                           SearchResultListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.persian = persian;
        this.words = words;
        this.shown = words;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public WordEntry getItem(int position) {
        return shown.get(position);
    }

    /**
     * Searches only the visible rows, so an entry that is filtered out or absent gives -1, as
     * List.indexOf does.
     */
    public int getPosition(WordEntry entry) {
        return shown.indexOf(entry);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the word's dictionary id, so an id stays tied to its word however the rows
        // are filtered.
        return shown.get(position).wordId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.item_word, parent, false);
        final WordEntry entry = getItem(position);
        ((TextView) row.findViewById(R.id.tv_word)).setText(persian ? entry.persian : entry.english);
        ((TextView) row.findViewById(R.id.tv_meaning)).setText(persian ? entry.english : entry.persian);
        // The listener is set again on each bind because a recycled convertView would otherwise
        // still report the entry of the row it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWordLoaded(true, entry.wordId, entry);
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                // Both sides are lowered with Locale.ROOT, so a match does not depend on the
                // device language; e.g. the prefix "Ab" matches "abandon". An empty prefix matches
                // every word that has text on the searched side.
                String start = prefix.toString().toLowerCase(Locale.ROOT);
                List<WordEntry> found = new ArrayList<>();
                for (WordEntry word : words) {
                    // A word with no text on the searched side is skipped, never matched.
                    String text = persian ? word.persian : word.english;
                    if (text != null && text.toLowerCase(Locale.ROOT).startsWith(start)) {
                        found.add(word);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence prefix, FilterResults results) {
                // With no match, shown becomes an empty list and the listener hears a count of 0.
                shown = (List<WordEntry>) results.values;
                notifyDataSetChanged();
                listener.onResultCountChanged(results.count);
            }
        };
    }
}
