package com.dictionary.common.core.listener;

import com.dictionary.common.core.model.WordEntry;

/**
 * Reports from WordListAdapter: how many words the last filter kept, and which row was tapped.
 */
public interface SearchResultListener {

    void onResultCountChanged(int count);

    void onWordLoaded(boolean showAd, int wordId, WordEntry entry);
}
