package com.dictionary.common.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary row: its id, the English word and its Persian meaning. Parcelable, so a screen
 * can hand it to the next one in a Bundle.
 */
public class WordEntry implements Parcelable {

    public int wordId;
    public String english;
    public String persian;

    public WordEntry(int wordId, String english, String persian) {
        this.wordId = wordId;
        this.english = english;
        this.persian = persian;
    }

    protected WordEntry(Parcel in) {
        this(in.readInt(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wordId);
        dest.writeString(english);
        dest.writeString(persian);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WordEntry> CREATOR = new Creator<WordEntry>() {
        @Override
        public WordEntry createFromParcel(Parcel in) {
            return new WordEntry(in);
        }

        @Override
        public WordEntry[] newArray(int size) {
            return new WordEntry[size];
        }
    };
}
