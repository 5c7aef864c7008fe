/*
 * Gives the app one shared SQLite handle on a database that ships as an asset and is copied into
 * the app's database folder on first run. createDataBase copies the asset when no database file
 * can be opened, and then getInstance opens that file writable through a helper whose create and
 * upgrade hooks are empty, so the schema comes only from the copied file. The query methods read
 * the Dictionary, favorite and tbl_records tables into WordEntry lists. Most write and delete
 * helpers print and swallow database errors, returning -1, false or null instead.
 */
package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dictionary.common.core.model.WordEntry;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.AppUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {

    /**
     * The asset file and the on-device database share this one name, which both checkDataBase and
     * copyDataBase rely on.
     */
    private static final String DATABASE_NAME = "EngtoPersian.db";
    /**
     * Raising this makes the helper call onUpgrade, which does nothing, and checkDataBase still
     * finds the old file, so a newer asset is not copied over it.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Table and column names must match the asset database exactly, because this class never
     * creates any tables.
     */
    public static final String TBL_CATEGORIES = "Arabic_Categories";
    public static final String TBL_CONVERSATION = "Basic_Conversations";
    public static final String TBL_DICTIONARY = "Dictionary";
    public static final String TBL_FAVORITES = "favorite";
    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
    public static final String TBL_TRANSLATION = "tbl_translation";
    /**
     * FLD_ID and FLD_DIC_ID name the same column, so getDayWord's filter on FLD_ID matches the Id
     * it reads back through FLD_DIC_ID.
     */
    public static final String FLD_ID = "Id";
    public static final String FLD_CATEGORIES = "categories";
    public static final String FLD_TRANSLITERATION = "transliteration_word";
    public static final String FLD_ARABIC_WORD = "arabic_word";
    public static final String FLD_ENG_WORD = "english_word";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_PERSON_CONV = "Person";
    public static final String FLD_ENGLISH_CONV = "English";
    public static final String FLD_ARABIC_CONV = "Arabic";
    public static final String FLD_URDU_CONV = "Urdu";
    public static final String FLD_TRANSLITERATION_CONV = "Transliteration";
    public static final String FLD_CATEGORY_CONV = "Category";
    public static final String FLD_DIC_ID = "Id";
    /**
     * The dictionary's second-language column is named Hindi in the table, and every query on
     * Dictionary and favorite reads it through this constant.
     */
    public static final String FLD_DIC_ARABIC = "Hindi";
    public static final String FLD_DIC_ENG = "English";
    public static final String FLD_DIC_FAV = "fav";
    public static final String FLD_TRECORD_WORDID = "_id";
    public static final String FLD_TRECORD_ARABIC = "arabic";
    public static final String FLD_TRECORD_ENGLISH = "english";
    public static final String FLD_TRECORD_ISARABIC = "is_arabic";
    public static final String FLD_TRECORD_ISFAVORITE = "is_favorite";
    public static final String FLD_TRECORD_ISHISTORY = "is_history";
    public static final String FLD_TRECORD_VIEWED = "viewed_at";
    public static final String FLD_FAV_ARABIC = "arabic";
    public static final String FLD_FAV_ID = "_id";
    public static final String FLD_FAV_ISARABIC = "is_arabic";
    public static final String FLD_FAV_ENG = "english";
    public static final String FLD_FAV_WORD_ID = "word_id";
    /**
     * Static, so each new DBManager replaces the helper for all instances, and close() on an older
     * instance then closes the newest helper and its handle.
     */
    private static DatabaseHelper DBHelper;
    /**
     * The instance that getInstance hands out; its db is the handle that all the query methods
     * use.
     */
    private static DBManager manager = null;
    private final Context context;
    /**
     * Set only by getInstance; an instance built directly with the constructor keeps a null
     * handle, and its query methods fail.
     */
    private SQLiteDatabase db;

    public DBManager(Context aContext) {
        this.context = aContext;
        DBHelper = new DatabaseHelper(this.context);
    }

    /**
     * The instance is rebuilt whenever it, its database handle or the helper is missing, or the
     * handle was closed. For a fresh install, createDataBase must run before the first call:
     * getWritableDatabase creates an empty file, checkDataBase would then find it, and the asset
     * would never be copied.
     */
    public static DBManager getInstance(Context ctx) {
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            manager = new DBManager(ctx);
            // getWritableDatabase opens the file and creates an empty one if it is missing; the
            // handle is kept until close() or a rebuild.
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    /**
     * Closing the helper closes the kept handle, so the next getInstance sees it closed and builds
     * a new manager.
     */
    public void close() {
        try {
            if (DBHelper != null) {
                DBHelper.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.DBHelper.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an Error, which a caller's catch of IOException or
                // Exception does not stop.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // Opening read-only throws SQLiteException when the file is missing or unreadable,
            // which leaves checkDB null and makes the result false.
            checkDB = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath().toString(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    public void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        // Path to the just created empty db
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath().toString();
        //Open the empty db as the output stream; both streams are closed even when the copy fails
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream and otherwise at least one byte, so the
            // loop copies the whole file in chunks of up to 1024 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }

    }

    /**
     * Both hooks stay empty because the schema and the data come from the copied asset, not from
     * SQL run here.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {

        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Returns this without opening anything; the handle comes from getInstance.
     */
    public DBManager open() throws SQLException {
        return this;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row or an exception is caught.
     */
    public long insert(String table_name, String nullColumnHack, ContentValues values) {
        try {
            return db.insert(table_name, nullColumnHack, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Updates matching rows first and inserts only when none matched, so the result is a row count
     * after an update but a new row id after an insert. For example, two matching rows give 2, no
     * match with the insert landing at row 57 gives 57, and a failure gives -1.
     */
    public int updateOrInsert(String table_name, String nullColumnHack, ContentValues values, String whereClause, String[] whereArgs) {
        int rowsAffected = -1;
        try {
            rowsAffected = db.update(table_name, values, whereClause, whereArgs);
            if (rowsAffected == 0) {
                rowsAffected = (int) db.insert(table_name, nullColumnHack, values);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowsAffected;
    }

    public ArrayList<WordEntry> getArabic(String s) {
        ArrayList<WordEntry> dicModels = new ArrayList<WordEntry>();
        // A prefix search: s = "ab" becomes the pattern "ab%" and matches Hindi values that start
        // with ab. SQLite's LIKE ignores case only for ASCII letters, and any % or _ inside s acts
        // as a wildcard; the leading true asks for DISTINCT rows.
        Cursor c = db.query(true, TBL_DICTIONARY, new String[]{FLD_DIC_ID,
                        FLD_DIC_ARABIC, FLD_DIC_ENG}, FLD_DIC_ARABIC + " LIKE ?", new String[]{s + "%"}, null, null, null,
                null);
        if (c.moveToFirst()) {
            do {
                // WordEntry takes the id, the English text, then the other-language text, the same
                // order every reader in this class uses.
                WordEntry dmodel = new WordEntry(
                        c.getInt(c.getColumnIndex(FLD_DIC_ID)),
                        c.getString(c.getColumnIndex(FLD_DIC_ENG)),
                        c.getString(c.getColumnIndex(FLD_DIC_ARABIC)));
                dicModels.add(dmodel);
            } while (c.moveToNext());
        }
        c.close();
        return dicModels;
    }

    public ArrayList<WordEntry> getEnglish(String s) {
        ArrayList<WordEntry> dicModels = new ArrayList<WordEntry>();
        // Same prefix search as getArabic, but on the English column.
        Cursor c = db.query(true, TBL_DICTIONARY, new String[]{FLD_DIC_ID,
                        FLD_DIC_ARABIC, FLD_DIC_ENG}, FLD_DIC_ENG + " LIKE ?", new String[]{s + "%"}, null, null,
                null, null);
        if (c.moveToFirst()) {
            do {
                WordEntry dmodel = new WordEntry(c.getInt(c.getColumnIndex(FLD_DIC_ID)),
                        c.getString(c.getColumnIndex(FLD_DIC_ENG)),
                        c.getString(c.getColumnIndex(FLD_DIC_ARABIC))
                );
                dicModels.add(dmodel);
            } while (c.moveToNext());
        }
        c.close();

        return dicModels;
    }

    //Return all favorite words
    public ArrayList<WordEntry> getAllFavorites() {

        ArrayList<WordEntry> dicModels2 = new ArrayList<WordEntry>();
        // Reads the favorite table through the dictionary column names Id, Hindi and English
        // rather than the FLD_FAV_ names, so that table must have these columns.
        Cursor cc = db.query(true, TBL_FAVORITES, new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG}, null, null, null, null, null, null);
        if (cc.moveToFirst()) {
            do {
                WordEntry dmodel = new WordEntry(
                        cc.getInt(cc.getColumnIndex(FLD_DIC_ID)),
                        cc.getString(cc.getColumnIndex(FLD_DIC_ENG)),
                        cc.getString(cc.getColumnIndex(FLD_DIC_ARABIC))
                );
                dicModels2.add(dmodel);
            } while (cc.moveToNext());
        }
        cc.close();
        return dicModels2;
    }

    public WordEntry getDayWord(int dayNo) throws SQLException {
        WordEntry assetsModel = null;
        try {
            // The id must match exactly; no matching row or any error leaves the result null.
            Cursor cursor = db.query(TBL_DICTIONARY, new String[]{
                            FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG}, FLD_ID + "=" + dayNo,
                    null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    assetsModel = new WordEntry(
                            cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID)),
                            cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG)),
                            cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC))
                    );
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assetsModel;
    }


    //delete Favorite rows
    public boolean deleteFavoriteRecord(long id) {
        boolean result = false;
        try {
            // True only when at least one favorite row with this Id was removed; no match or an
            // error gives false.
            int delete = db.delete(TBL_FAVORITES, FLD_DIC_ID + "=" + id, null);
            if (delete > 0) {
                result = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // check row exist?
    public boolean checkIsFavorite(long id) throws SQLException {
        boolean recordExists = false;
        try {
            // Only the Id column is fetched, because the only question is whether a row exists; an
            // error reports false.
            Cursor cursor = db.query(TBL_FAVORITES, new String[]{FLD_DIC_ID},
                    FLD_DIC_ID + "=" + id, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst())
                    recordExists = true;
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordExists;
    }

    public boolean deleteNullFields() {
        boolean result = false;
        try {
            // Removes conversation rows whose Category is NULL and returns true only when at least
            // one was removed.
            int delete = db.delete(TBL_CONVERSATION, FLD_CATEGORY_CONV + " IS NULL ", null);
            if (delete > 0) {
                result = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The word at position (index - 1) modulo the word count, so every index gives a word; null
     * when the dictionary is empty.
     */
    public WordEntry getWord(int index) {
        // The count is taken first so that an empty table returns null before the modulo, which
        // would otherwise divide by zero and throw.
        long count = DatabaseUtils.queryNumEntries(db, TBL_DICTIONARY);
        if (count == 0) return null;
        // OFFSET is bound as text and cast to an integer in SQL. With 10 words, index 1 gives
        // offset 0, the lowest Id; index 0 gives floorMod(-1, 10) = 9, the highest; index 11 wraps
        // back to offset 0.
        Cursor c = db.rawQuery("SELECT " + FLD_DIC_ID + ", " + FLD_DIC_ENG + ", " + FLD_DIC_ARABIC
                        + " FROM " + TBL_DICTIONARY + " ORDER BY " + FLD_DIC_ID + " LIMIT 1 OFFSET CAST(? AS INTEGER)",
                new String[]{String.valueOf(Math.floorMod(index - 1L, count))});
        WordEntry word = c.moveToFirst() ? new WordEntry(c.getInt(0), c.getString(1), c.getString(2)) : null;
        c.close();
        return word;
    }

    /**
     * Adds every dictionary word to AppUtils.wordSource.
     */
    public void preloadData() {
        AppUtils.wordSource.addAll(getEnglish(""));
    }

    /**
     * The words whose detail was opened, newest first.
     */
    public ArrayList<WordEntry> getHistory() {
        ArrayList<WordEntry> history = new ArrayList<WordEntry>();
        // Returns only rows flagged is_history = 1, ordered by viewed_at descending, and their
        // English and arabic columns fill WordEntry in the usual id, English, other-language
        // order.
        Cursor c = db.query(TBL_TRANSLATOR_RECORDS, new String[]{FLD_TRECORD_WORDID, FLD_TRECORD_ENGLISH,
                FLD_TRECORD_ARABIC}, FLD_TRECORD_ISHISTORY + "=?", new String[]{"1"}, null, null, FLD_TRECORD_VIEWED + " DESC");
        // moveToNext starts from before the first row, so the loop visits every row and simply
        // does nothing on an empty cursor.
        while (c.moveToNext()) {
            history.add(new WordEntry(c.getInt(0), c.getString(1), c.getString(2)));
        }
        c.close();
        return history;
    }

    public void clearHistory() {
        // Deletes every row in tbl_records whatever its is_history or is_favorite flags, and
        // unlike the helpers above it lets database errors reach the caller.
        db.delete(TBL_TRANSLATOR_RECORDS, null, null);
    }

    public void deleteRescentAll() {
        // Empties tbl_translation; database errors reach the caller.
        db.delete(TBL_TRANSLATION, null, null);
    }

}
