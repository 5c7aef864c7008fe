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

    /**
     * Lists the favourites again on return: the word's detail screen may have changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        showWords();
    }

    @Override
    protected List<WordEntry> loadWords() {
        return DBManager.getInstance(requireContext()).getAllFavorites();
    }
}
