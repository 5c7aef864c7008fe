/*
 * Shows a word passed in the intent, writes it to the translator-record table as a history entry,
 * and keeps a favourite button in step with the favourites table. The word's id ties the three
 * together: the history row, the favourite check and the favourite row are all keyed by it.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.model.WordEntry;

/**
 * Shows one word (extra WORD) in English and Persian, records it in the history and lets the
 * user mark it as a favourite.
 */
public class WordDetailActivity extends AppCompatActivity {

    private WordEntry word;
    private ImageButton favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        // The WORD extra must be present, because every later step reads its fields.
        word = getIntent().getParcelableExtra("WORD");
        // The URDU extra defaults to false and is stored as the record's 1 or 0 language flag.
        boolean persian = getIntent().getBooleanExtra("URDU", false);

        ((TextView) findViewById(R.id.tv_eng_word)).setText(word.english);
        ((TextView) findViewById(R.id.tv_urdu_word)).setText(word.persian);

        DBManager db = DBManager.getInstance(this);
        ContentValues record = new ContentValues();
        record.put(DBManager.FLD_TRECORD_WORDID, word.wordId);
        record.put(DBManager.FLD_TRECORD_ENGLISH, word.english);
        record.put(DBManager.FLD_TRECORD_ARABIC, word.persian);
        record.put(DBManager.FLD_TRECORD_ISARABIC, persian ? 1 : 0);
        record.put(DBManager.FLD_TRECORD_ISHISTORY, 1);
        // Stamped with the current time each time the screen opens.
        record.put(DBManager.FLD_TRECORD_VIEWED, System.currentTimeMillis());
        // The row is selected by the word id, passed as text, so reopening the same word targets
        // that word's row.
        db.updateOrInsert(DBManager.TBL_TRANSLATOR_RECORDS, null, record,
                DBManager.FLD_TRECORD_WORDID + "=?", new String[]{String.valueOf(word.wordId)});

        favoriteButton = findViewById(R.id.btn_favorite);
        // The selected state mirrors the favourites table at the moment the screen opens.
        favoriteButton.setSelected(db.checkIsFavorite(word.wordId));
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
    }

    /**
     * Reads the favourite state from the database rather than from the button, then deletes or
     * inserts the favourite row under the word id, with the Persian text in the ARABIC column.
     */
    private void toggleFavorite() {
        DBManager db = DBManager.getInstance(this);
        if (db.checkIsFavorite(word.wordId)) {
            db.deleteFavoriteRecord(word.wordId);
        } else {
            ContentValues favorite = new ContentValues();
            favorite.put(DBManager.FLD_DIC_ID, word.wordId);
            favorite.put(DBManager.FLD_DIC_ARABIC, word.persian);
            favorite.put(DBManager.FLD_DIC_ENG, word.english);
            db.insert(DBManager.TBL_FAVORITES, null, favorite);
        }
        // Querying again instead of flipping the flag makes the button show what is actually
        // stored.
        favoriteButton.setSelected(db.checkIsFavorite(word.wordId));
    }
}
