package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

import java.util.List;

/**
 * The words whose detail was opened, newest first. The delete menu shows while it has rows.
 */
public class HistoryFragment extends WordListFragment {

    public static final String TAG = "HistoryFragment";

    @Override
    protected int screenIndex() {
        return 2;
    }

    @Override
    protected List<WordEntry> loadWords() {
        List<WordEntry> history = DBManager.getInstance(requireContext()).getHistory();
        ((MultiActivity) requireActivity()).setDeleteMenuVisible(!history.isEmpty());
        return history;
    }

    /**
     * Shows the history again after MultiActivity cleared it: an empty list, and no delete menu.
     */
    public void clearList() {
        showWords();
    }
}
