/*
 * Feeds WordListFragment the favourite words from DBManager under screen index 1, between search
 * at 0 and history at 2.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

import java.util.List;

/**
 * The words marked as favourite.
 */
public class FavoritesFragment extends WordListFragment {

    public static final String TAG = "FavoritesFragment";

    @Override
    protected int screenIndex() {
        return 1;
    }

    @Override
    protected List<WordEntry> loadWords() {
        // requireContext throws if the fragment is not attached.
        return DBManager.getInstance(requireContext()).getAllFavorites();
    }
}
