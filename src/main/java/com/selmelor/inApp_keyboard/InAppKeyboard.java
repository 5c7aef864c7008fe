/*
 * Hosts an on-screen keyboard inside this layout and picks its layout from the "language" XML
 * attribute when the view is inflated from XML. applyLanguage creates one KeyboardHandler for each
 * recognised code, attaches it to this view, builds it and stores it in the keyboard field. hide
 * and setInputConnection forward to that handler only when one exists. A host EditText is
 * connected by calling setInputConnection after inflation, so the handler writes into the
 * connection that EditText creates.
 */
package com.selmelor.inApp_keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import common.keyboard.layouts.BengaliKeyboard;
import common.keyboard.layouts.HindiKeyboard;
import common.keyboard.layouts.ArabicScriptKeyboard;
import common.keyboard.layouts.PashtoKeyboard;
import common.keyboard.base.KeyboardHandler;

public class InAppKeyboard extends LinearLayout {

    /**
     * Stays null when the view is built in code, when the attribute is empty or when the code is
     * not recognised; every use below checks for null first.
     */
    private KeyboardHandler keyboard;

    /**
     * Reads no attributes, so no keyboard is built and hide and setInputConnection forward
     * nothing.
     */
    public InAppKeyboard(Context context) {
        super(context);
    }

    public InAppKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor is the one used for XML inflation, so the language attribute is applied
        // only on that path.
        applyLanguage(context, attrs);
    }

    private void applyLanguage(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InAppKeyboard);
        String language = a.getString(R.styleable.InAppKeyboard_language);
        // The TypedArray is recycled as soon as the string is read, because nothing else is needed
        // from it.
        a.recycle();

        if (TextUtils.isEmpty(language)) return;

        KeyboardHandler keyboardHandler;
        switch (language) {
            // Any unknown code returns before assigning, so keyboard stays null.
            default: return;
            case "ur":
                ArabicScriptKeyboard arabicKeyboard = new ArabicScriptKeyboard();
                arabicKeyboard.attach(context, this);
                arabicKeyboard.build();

                keyboardHandler = arabicKeyboard;
                break;
            // Unlike the other cases, this one stores the handler itself and returns early,
            // because it also replaces the space-key label with a resource string.
            case "pr":
                ArabicScriptKeyboard persianKeyboard = new ArabicScriptKeyboard();
                persianKeyboard.attach(context, this);
                persianKeyboard.build();
                this.keyboard = persianKeyboard;

                persianKeyboard.setSpaceLabel(context.getString(R.string.space_pr));
                return;
            case "ps":
                PashtoKeyboard pashtoKeyboard = new PashtoKeyboard();
                pashtoKeyboard.attach(context, this);
                pashtoKeyboard.build();

                keyboardHandler = pashtoKeyboard;
                break;
            case "hi":
                HindiKeyboard hindiKeyboard = new HindiKeyboard();
                hindiKeyboard.attach(context, this);
                hindiKeyboard.build();

                keyboardHandler = hindiKeyboard;
                break;
            case "bn":
                BengaliKeyboard bengaliKeyboard = new BengaliKeyboard();
                bengaliKeyboard.attach(context, this);
                bengaliKeyboard.build();

                keyboardHandler = bengaliKeyboard;
                break;
        }

        this.keyboard = keyboardHandler;
    }

    public void hide() {
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    /**
     * The EditText is switched to plain text input but stays selectable. Its own InputConnection
     * is then handed to the keyboard, so key presses edit that field. Call this after inflation;
     * with no keyboard, only the EditText settings change.
     */
    public void setInputConnection(EditText editText) {

        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextIsSelectable(true);

        // A fresh EditorInfo is passed only so that onCreateInputConnection can fill it; the
        // result is not kept.
        InputConnection connection = editText.onCreateInputConnection(new EditorInfo());

        if (keyboard != null) {
            keyboard.bindInputConnection(connection);
        }
    }
}
