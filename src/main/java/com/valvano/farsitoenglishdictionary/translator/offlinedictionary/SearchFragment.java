/*
 * Adds a search field to the shared word list: the words come from AppUtils.wordSource, each edit
 * filters the adapter by the field's text, and a reload or a language switch applies that text
 * again. The rows shown therefore match what is typed.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dictionary.common.core.model.WordEntry;

import java.util.List;

/**
 * The thesaurus: every word, filtered by the typed prefix in English or in Persian.
 */
public class SearchFragment extends WordListFragment {

    public static final String TAG = "SearchFragment";
    private EditText searchField;

    @Override
    protected int screenIndex() {
        return 0;
    }

    @Override
    protected List<WordEntry> loadWords() {
        return AppUtils.wordSource;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        searchField = view.findViewById(R.id.et_search);
        searchField.setVisibility(View.VISIBLE);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, including deleting back to an empty field, which brings
                // back every word.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    /**
     * Keeps the typed text's filter on the new list.
     */
    @Override
    protected void showWords() {
        super.showWords();
        // With "ab" typed, a reload or language switch still shows only words starting with "ab",
        // because the field's text is applied again once the base class has shown the list.
        adapter.getFilter().filter(searchField.getText());
    }

    /**
     * Switches matching between English and Persian.
     */
    public void onLanguageSwitched(boolean persian) {
        // The flag is set before showWords so both the list and its filter use the new language
        // side.
        this.persian = persian;
        showWords();
    }
}
