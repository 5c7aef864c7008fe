package common.keyboard.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Builds an in-app soft keyboard of Buttons into a parent view: one row per entry of
 * {@link #rows()}, then a row with a delete key (tag "DELETE") and a space key (tag "SPACE").
 * Each letter key is tagged with its letter and commits it through the bound InputConnection;
 * keys do nothing while no connection is bound.
 */
public abstract class KeyboardHandler {

    public static final String TAG_DELETE = "DELETE";
    public static final String TAG_SPACE = "SPACE";

    private Context context;
    private ViewGroup parent;
    private LinearLayout keyboardView;
    private Button spaceKey;
    private InputConnection connection;

    /** The letter rows of this layout, top to bottom. */
    protected abstract String[][] rows();

    public void attach(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /** Adds the keyboard view to the parent given to {@link #attach}. */
    public void build() {
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        for (String[] row : rows()) {
            LinearLayout rowView = newRow();
            for (String letter : row) {
                addKey(rowView, letter, letter, 1f, v -> commit(letter));
            }
            keyboardView.addView(rowView);
        }
        LinearLayout lastRow = newRow();
        addKey(lastRow, "⌫", TAG_DELETE, 1f, v -> {
            if (connection != null) connection.deleteSurroundingText(1, 0);
        });
        spaceKey = addKey(lastRow, " ", TAG_SPACE, 4f, v -> commit(" "));
        keyboardView.addView(lastRow);
        parent.addView(keyboardView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hides the keyboard view and its parent. */
    public void hide() {
        if (keyboardView != null) keyboardView.setVisibility(View.GONE);
        if (parent != null) parent.setVisibility(View.GONE);
    }

    public void bindInputConnection(InputConnection connection) {
        this.connection = connection;
    }

    /** Sets the text shown on the space key; call after {@link #build}. */
    protected void setSpaceKeyText(String text) {
        spaceKey.setText(text);
    }

    private void commit(String text) {
        if (connection != null) connection.commitText(text, 1);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private Button addKey(LinearLayout row, String label, String tag, float weight,
                          View.OnClickListener listener) {
        Button key = new Button(context);
        key.setText(label);
        key.setTag(tag);
        key.setContentDescription(tag);
        key.setAllCaps(false);
        key.setOnClickListener(listener);
        row.addView(key, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return key;
    }
}
