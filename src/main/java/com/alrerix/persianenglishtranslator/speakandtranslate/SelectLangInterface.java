package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.view.View;

/**
 * Callbacks from list rows: a language picked from a language list, or an action button tapped
 * on a history row (action is e.g. "share" or "copy"; code is the value the adapter was built
 * with).
 */
public interface SelectLangInterface {

    void onSeletecLanguage(View view, int position, String language, String flag);

    void onclick(View view, int position, String action, int code);
}
