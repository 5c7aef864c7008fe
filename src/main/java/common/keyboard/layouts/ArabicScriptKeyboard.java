package common.keyboard.layouts;

import common.keyboard.base.KeyboardHandler;

/**
 * Keyboard of the 32 Persian (Arabic-script) letters, with a settable space-key label.
 */
public class ArabicScriptKeyboard extends KeyboardHandler {

    @Override
    protected String[][] rows() {
        return new String[][]{
                {"ا", "ب", "پ", "ت", "ث", "ج", "چ", "ح", "خ", "د", "ذ"},
                {"ر", "ز", "ژ", "س", "ش", "ص", "ض", "ط", "ظ", "ع", "غ"},
                {"ف", "ق", "ک", "گ", "ل", "م", "ن", "و", "ه", "ی"},
        };
    }

    /** Sets the space key's text; call after {@code build()}. */
    public void setSpaceLabel(String label) {
        setSpaceKeyText(label);
    }
}
