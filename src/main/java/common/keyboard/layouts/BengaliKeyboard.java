/*
 * Supplies KeyboardHandler with four letter rows: ten vowels, then two rows of ten consonants and
 * a last row of nine, 39 keys in all. Each key commits its own letter.
 */
package common.keyboard.layouts;

import common.keyboard.base.KeyboardHandler;

/**
 * Keyboard of Bengali vowels and consonants.
 */
public class BengaliKeyboard extends KeyboardHandler {

    @Override
    protected String[][] rows() {
        return new String[][]{
                {"অ", "আ", "ই", "ঈ", "উ", "ঊ", "এ", "ঐ", "ও", "ঔ"},
                {"ক", "খ", "গ", "ঘ", "চ", "ছ", "জ", "ঝ", "ট", "ঠ"},
                {"ড", "ঢ", "ণ", "ত", "থ", "দ", "ধ", "ন", "প", "ফ"},
                {"ব", "ভ", "ম", "য", "র", "ল", "শ", "স", "হ"},
        };
    }
}
