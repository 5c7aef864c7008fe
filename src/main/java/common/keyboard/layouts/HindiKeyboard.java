/*
 * Supplies KeyboardHandler with four rows of ten keys: ten vowels followed by thirty consonants.
 * Each letter becomes a key that commits it, and the base class adds delete and space.
 */
package common.keyboard.layouts;

import common.keyboard.base.KeyboardHandler;

/**
 * Keyboard of Hindi (Devanagari) vowels and consonants.
 */
public class HindiKeyboard extends KeyboardHandler {

    @Override
    protected String[][] rows() {
        return new String[][]{
                {"अ", "आ", "इ", "ई", "उ", "ऊ", "ए", "ऐ", "ओ", "औ"},
                {"क", "ख", "ग", "घ", "च", "छ", "ज", "झ", "ट", "ठ"},
                {"ड", "ढ", "ण", "त", "थ", "द", "ध", "न", "प", "फ"},
                {"ब", "भ", "म", "य", "र", "ल", "व", "श", "स", "ह"},
        };
    }
}
