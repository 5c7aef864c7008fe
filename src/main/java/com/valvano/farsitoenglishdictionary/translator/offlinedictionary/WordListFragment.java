package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dictionary.common.core.adapter.WordListAdapter;
import com.dictionary.common.core.listener.SearchResultListener;
import com.dictionary.common.core.model.WordEntry;

import java.util.List;

/**
 * A MultiActivity screen that lists words. A tapped row goes through MultiActivity.navigateTo,
 * which hands its position back to onNavigated to open that word.
 */
public abstract class WordListFragment extends Fragment implements SearchResultListener {

    protected ListView listView;
    protected WordListAdapter adapter;
    protected boolean persian = false;

    /**
     * This screen's F_INDEX in MultiActivity.
     */
    protected abstract int screenIndex();

    protected abstract List<WordEntry> loadWords();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_words, container, false);
        listView = view.findViewById(R.id.lv_words);
        return view;
    }

    /**
     * Lists the words again on return: the word's detail screen may have changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        showWords();
    }

    protected void showWords() {
        adapter = new WordListAdapter(requireContext(), persian, loadWords(), this);
        listView.setAdapter(adapter);
    }

    public void onNavigated(int position) {
        Bundle extras = new Bundle();
        extras.putParcelable("WORD", adapter.getItem(position));
        extras.putBoolean("URDU", persian);
        ((BaseActivity) requireActivity()).openActivity(WordDetailActivity.class, extras);
    }

    @Override
    public void onResultCountChanged(int count) {
    }

    @Override
    public void onWordLoaded(boolean showAd, int wordId, WordEntry entry) {
        ((MultiActivity) requireActivity()).navigateTo(screenIndex(), adapter.getPosition(entry));
    }
}
