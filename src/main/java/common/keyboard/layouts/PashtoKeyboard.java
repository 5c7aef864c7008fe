/*
 * Supplies KeyboardHandler with four rows: three of eleven letters and a last row of ten, 43 keys
 * in all. Each key commits its own letter.
 */
package common.keyboard.layouts;

import common.keyboard.base.KeyboardHandler;

/**
 * Keyboard of Pashto letters.
 */
public class PashtoKeyboard extends KeyboardHandler {

    @Override
    protected String[][] rows() {
        return new String[][]{
                {"ا", "ب", "پ", "ت", "ټ", "ث", "ج", "ځ", "چ", "څ", "ح"},
                {"خ", "د", "ډ", "ذ", "ر", "ړ", "ز", "ژ", "ږ", "س", "ش"},
                {"ښ", "ص", "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ک", "ګ"},
                {"ل", "م", "ن", "ڼ", "و", "ه", "ی", "ې", "ۍ", "ئ"},
        };
    }
}
