/*
 * Holds process-wide mutable state and small Android helpers used by the translator screens.
 * Public static flags, counters, word lists and strings can be read and reassigned by any class,
 * so their values are whatever another class last wrote. The language list is filled once by the
 * static initializer when the class first loads, so it is complete before any code can read it.
 * The helpers check connectivity, show a centered toast, copy to and read from the clipboard, and
 * open the system share chooser; each takes the caller's Context and keeps none of its own.
 */
package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.dictionary.common.core.model.WordEntry;

import java.util.ArrayList;

public class Constant {

    /**
     * Flags start false and counters start at 0; nothing in this class reads or changes them, so
     * their meaning comes from the classes that do.
     */
    public static boolean drawercheck = false;
    public static boolean mappopen = false;
    public static boolean mnative = false;
    public static boolean mbanner = false;
    public static int CHECK_MIC = 0;
    public static int CHECK_TAB = 0;

    /**
     * Shared word lists that start empty; this class never fills them, so readers see whatever
     * another class added, and entries stay for as long as the class is loaded.
     */
    public static ArrayList<WordEntry> arrayListDictionary1 = new ArrayList<>();
    public static ArrayList<WordEntry> arrayListDictionary3 = new ArrayList<WordEntry>();
    /**
     * Filled only by the static initializer below, but public and mutable, so any later add or
     * remove shifts the positions that the spinners select by index.
     */
    public static ArrayList<LanguagesModel> countrylst = new ArrayList<LanguagesModel>();

    public static String dataProvider = "";
    /**
     * Fixed public strings that are not final, so any class may reassign them at runtime.
     */
    public static String subjectD = "$DiC$ti@rY&";
    public static String subjectO = "gO3dOi*qYr$";
    public static String subjectSES = "Aiq@E!JOnw&";
    public static String subjectSEQ = "@iwso@#y0Y3";
    public static String oProvider = "";

    // The translator screen's spinners list these 104 languages in this order and select
    // positions 19 (English) and 69 (Persian) by index; position 3 (Arabic) uses the in-app
    // keyboard. Each entry: name, country code, language code, flag drawable name.
    static {
        // Entries are in alphabetical order of name and each language code appears once, while
        // country codes and flags repeat: Basque, Catalan, Galician and Spanish all use ES and
        // fl_es, so look a language up by its code rather than by flag or country.
        countrylst.add(new LanguagesModel("Afrikaans", "ZA", "af", "fl_za"));
        countrylst.add(new LanguagesModel("Albanian", "AL", "sq", "fl_al"));
        countrylst.add(new LanguagesModel("Amharic", "ET", "am", "fl_et"));
        countrylst.add(new LanguagesModel("Arabic", "SA", "ar", "fl_sa"));
        countrylst.add(new LanguagesModel("Armenian", "AM", "hy", "fl_am"));
        countrylst.add(new LanguagesModel("Azerbaijani", "AZ", "az", "fl_az"));
        countrylst.add(new LanguagesModel("Basque", "ES", "eu", "fl_es"));
        countrylst.add(new LanguagesModel("Belarusian", "BY", "be", "fl_by"));
        countrylst.add(new LanguagesModel("Bengali", "BD", "bn", "fl_bd"));
        countrylst.add(new LanguagesModel("Bosnian", "BA", "bs", "fl_ba"));
        countrylst.add(new LanguagesModel("Bulgarian", "BG", "bg", "fl_bg"));
        countrylst.add(new LanguagesModel("Catalan", "ES", "ca", "fl_es"));
        countrylst.add(new LanguagesModel("Chichewa", "MW", "ny", "fl_mw"));
        countrylst.add(new LanguagesModel("Chinese", "CN", "zh", "fl_cn"));
        countrylst.add(new LanguagesModel("Corsican", "FR", "co", "fl_fr"));
        countrylst.add(new LanguagesModel("Croatian", "HR", "hr", "fl_hr"));
        countrylst.add(new LanguagesModel("Czech", "CZ", "cs", "fl_cz"));
        countrylst.add(new LanguagesModel("Danish", "DK", "da", "fl_dk"));
        countrylst.add(new LanguagesModel("Dutch", "NL", "nl", "fl_nl"));
        // Index 19: an entry inserted anywhere above moves English, and the index-based default
        // selection no longer points at it.
        countrylst.add(new LanguagesModel("English", "US", "en", "fl_us"));
        countrylst.add(new LanguagesModel("Estonian", "EE", "et", "fl_ee"));
        countrylst.add(new LanguagesModel("Faroese", "FO", "fo", "fl_fo"));
        countrylst.add(new LanguagesModel("Filipino", "PH", "tl", "fl_ph"));
        countrylst.add(new LanguagesModel("Finnish", "FI", "fi", "fl_fi"));
        countrylst.add(new LanguagesModel("French", "FR", "fr", "fl_fr"));
        countrylst.add(new LanguagesModel("Frisian", "NL", "fy", "fl_nl"));
        countrylst.add(new LanguagesModel("Galician", "ES", "gl", "fl_es"));
        countrylst.add(new LanguagesModel("Georgian", "GE", "ka", "fl_ge"));
        countrylst.add(new LanguagesModel("German", "DE", "de", "fl_de"));
        countrylst.add(new LanguagesModel("Greek", "GR", "el", "fl_gr"));
        countrylst.add(new LanguagesModel("Gujarati", "IN", "gu", "fl_in"));
        countrylst.add(new LanguagesModel("Haitian Creole", "HT", "ht", "fl_ht"));
        countrylst.add(new LanguagesModel("Hausa", "NG", "ha", "fl_ng"));
        countrylst.add(new LanguagesModel("Hebrew", "IL", "he", "fl_il"));
        countrylst.add(new LanguagesModel("Hindi", "IN", "hi", "fl_in"));
        countrylst.add(new LanguagesModel("Hungarian", "HU", "hu", "fl_hu"));
        countrylst.add(new LanguagesModel("Icelandic", "IS", "is", "fl_is"));
        countrylst.add(new LanguagesModel("Igbo", "NG", "ig", "fl_ng"));
        countrylst.add(new LanguagesModel("Indonesian", "ID", "id", "fl_id"));
        countrylst.add(new LanguagesModel("Irish", "IE", "ga", "fl_ie"));
        countrylst.add(new LanguagesModel("Italian", "IT", "it", "fl_it"));
        countrylst.add(new LanguagesModel("Japanese", "JP", "ja", "fl_jp"));
        countrylst.add(new LanguagesModel("Javanese", "ID", "jv", "fl_id"));
        countrylst.add(new LanguagesModel("Kannada", "IN", "kn", "fl_in"));
        countrylst.add(new LanguagesModel("Kazakh", "KZ", "kk", "fl_kz"));
        countrylst.add(new LanguagesModel("Khmer", "KH", "km", "fl_kh"));
        countrylst.add(new LanguagesModel("Kinyarwanda", "RW", "rw", "fl_rw"));
        countrylst.add(new LanguagesModel("Korean", "KR", "ko", "fl_kr"));
        countrylst.add(new LanguagesModel("Kurdish", "IQ", "ku", "fl_iq"));
        countrylst.add(new LanguagesModel("Kyrgyz", "KG", "ky", "fl_kg"));
        countrylst.add(new LanguagesModel("Lao", "LA", "lo", "fl_la"));
        countrylst.add(new LanguagesModel("Latin", "VA", "la", "fl_va"));
        countrylst.add(new LanguagesModel("Latvian", "LV", "lv", "fl_lv"));
        countrylst.add(new LanguagesModel("Lithuanian", "LT", "lt", "fl_lt"));
        countrylst.add(new LanguagesModel("Luxembourgish", "LU", "lb", "fl_lu"));
        countrylst.add(new LanguagesModel("Macedonian", "MK", "mk", "fl_mk"));
        countrylst.add(new LanguagesModel("Malagasy", "MG", "mg", "fl_mg"));
        countrylst.add(new LanguagesModel("Malay", "MY", "ms", "fl_my"));
        countrylst.add(new LanguagesModel("Malayalam", "IN", "ml", "fl_in"));
        countrylst.add(new LanguagesModel("Maltese", "MT", "mt", "fl_mt"));
        countrylst.add(new LanguagesModel("Maori", "NZ", "mi", "fl_nz"));
        countrylst.add(new LanguagesModel("Marathi", "IN", "mr", "fl_in"));
        countrylst.add(new LanguagesModel("Mongolian", "MN", "mn", "fl_mn"));
        countrylst.add(new LanguagesModel("Myanmar", "MM", "my", "fl_mm"));
        countrylst.add(new LanguagesModel("Nepali", "NP", "ne", "fl_np"));
        countrylst.add(new LanguagesModel("Norwegian", "NO", "no", "fl_no"));
        countrylst.add(new LanguagesModel("Odia", "IN", "or", "fl_in"));
        countrylst.add(new LanguagesModel("Oromo", "ET", "om", "fl_et"));
        countrylst.add(new LanguagesModel("Pashto", "AF", "ps", "fl_af"));
        // Index 69, the other default, which also moves when an entry is inserted above it.
        countrylst.add(new LanguagesModel("Persian", "IR", "fa", "fl_ir"));
        countrylst.add(new LanguagesModel("Polish", "PL", "pl", "fl_pl"));
        countrylst.add(new LanguagesModel("Portuguese", "PT", "pt", "fl_pt"));
        countrylst.add(new LanguagesModel("Punjabi", "IN", "pa", "fl_in"));
        countrylst.add(new LanguagesModel("Romanian", "RO", "ro", "fl_ro"));
        countrylst.add(new LanguagesModel("Russian", "RU", "ru", "fl_ru"));
        countrylst.add(new LanguagesModel("Samoan", "WS", "sm", "fl_ws"));
        countrylst.add(new LanguagesModel("Scots Gaelic", "GB", "gd", "fl_gb"));
        countrylst.add(new LanguagesModel("Serbian", "RS", "sr", "fl_rs"));
        countrylst.add(new LanguagesModel("Sesotho", "LS", "st", "fl_ls"));
        countrylst.add(new LanguagesModel("Shona", "ZW", "sn", "fl_zw"));
        countrylst.add(new LanguagesModel("Sindhi", "PK", "sd", "fl_pk"));
        countrylst.add(new LanguagesModel("Sinhala", "LK", "si", "fl_lk"));
        countrylst.add(new LanguagesModel("Slovak", "SK", "sk", "fl_sk"));
        countrylst.add(new LanguagesModel("Slovenian", "SI", "sl", "fl_si"));
        countrylst.add(new LanguagesModel("Somali", "SO", "so", "fl_so"));
        countrylst.add(new LanguagesModel("Spanish", "ES", "es", "fl_es"));
        countrylst.add(new LanguagesModel("Sundanese", "ID", "su", "fl_id"));
        countrylst.add(new LanguagesModel("Swahili", "KE", "sw", "fl_ke"));
        countrylst.add(new LanguagesModel("Swedish", "SE", "sv", "fl_se"));
        countrylst.add(new LanguagesModel("Tajik", "TJ", "tg", "fl_tj"));
        countrylst.add(new LanguagesModel("Tamil", "IN", "ta", "fl_in"));
        countrylst.add(new LanguagesModel("Telugu", "IN", "te", "fl_in"));
        countrylst.add(new LanguagesModel("Thai", "TH", "th", "fl_th"));
        countrylst.add(new LanguagesModel("Turkish", "TR", "tr", "fl_tr"));
        countrylst.add(new LanguagesModel("Turkmen", "TM", "tk", "fl_tm"));
        countrylst.add(new LanguagesModel("Ukrainian", "UA", "uk", "fl_ua"));
        countrylst.add(new LanguagesModel("Urdu", "PK", "ur", "fl_pk"));
        countrylst.add(new LanguagesModel("Uzbek", "UZ", "uz", "fl_uz"));
        countrylst.add(new LanguagesModel("Vietnamese", "VN", "vi", "fl_vn"));
        countrylst.add(new LanguagesModel("Welsh", "GB", "cy", "fl_gb"));
        countrylst.add(new LanguagesModel("Xhosa", "ZA", "xh", "fl_za"));
        countrylst.add(new LanguagesModel("Yiddish", "IL", "yi", "fl_il"));
        countrylst.add(new LanguagesModel("Yoruba", "NG", "yo", "fl_ng"));
        countrylst.add(new LanguagesModel("Zulu", "ZA", "zu", "fl_za"));
    }

    /**
     * True only when an active network exists and reports connected; a missing service, no active
     * network, or a network that is still connecting all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // below turns that into false rather than a NullPointerException.
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && ni.isConnected();
    }

    /**
     * Shows the message briefly, centered with zero offsets; unlike copyText, getClipboardText and
     * share, it does not check context for null.
     */
    public static void showToast(Context context, String message) {
        Toast toast_msg = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast_msg.setGravity(Gravity.CENTER, 0, 0);
        toast_msg.show();
    }

    /**
     * Puts Text on the clipboard as plain text labelled with toastTitle and confirms with a toast;
     * a null context returns without any message.
     */
    public static void copyText(Context mContext, String toastTitle, String Text) {
        if (mContext == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(toastTitle, Text);
        // The clip is built before this check, so when there is no clipboard service it is dropped
        // and only the error toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "Copied!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Error. Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the text of the first clipboard item, or an empty string when the context is null,
     * there is no clipboard service, or the clipboard holds nothing usable.
     */
    public static String getClipboardText(Context mContext) {
        if (mContext == null) {
            return "";
        }

        String getClipboard = "";
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip returns null for an empty clipboard and getText returns null for a
        // non-text item; the resulting NullPointerException is caught below, so both cases end in
        // a toast and an empty result.
        try {
            if (clipboard != null)
                getClipboard = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            else
                Toast.makeText(mContext, "Copy text first", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Please Copy text first", Toast.LENGTH_SHORT).show();
        }
        return getClipboard;
    }

    /**
     * Opens a plain-text ACTION_SEND with toastTitle as the subject and textToShare as the body; a
     * null context does nothing.
     */
    public static void share(Context mContext, String toastTitle, String textToShare) {
        if (mContext != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, toastTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            // createChooser makes the system show the app picker every time instead of going
            // straight to a remembered default.
            mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }
}
