package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * App-wide state kept in static fields, so every screen in the process shares the same values.
 * Also holds small helpers for network checks, toasts, clipboard and sharing.
 */
public class Constant {

    public static boolean drawercheck = false;
    public static boolean mappopen = false;
    public static boolean mnative = false;
    public static boolean mbanner = false;
    public static int CHECK_MIC = 0;
    public static int CHECK_TAB = 0;

    public static ArrayList<NameModel> arrayListDictionary1 = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary3 = new ArrayList<NameModel>();
    public static ArrayList<LanguagesModel> countrylst = new ArrayList<LanguagesModel>();

    public static String dataProvider = "";
    public static String subjectD = "$DiC$ti@rY&";
    public static String subjectO = "gO3dOi*qYr$";
    public static String subjectSES = "Aiq@E!JOnw&";
    public static String subjectSEQ = "@iwso@#y0Y3";
    public static String oProvider = "";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so this returns false instead
        // of throwing.
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && ni.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast toast_msg = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Shows the toast in the middle of the screen rather than at the default position.
        toast_msg.setGravity(Gravity.CENTER, 0, 0);
        toast_msg.show();
    }

    public static void copyText(Context mContext, String toastTitle, String Text) {
        if (mContext == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(toastTitle, Text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "Copied!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Error. Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getClipboardText(Context mContext) {
        if (mContext == null) {
            return "";
        }

        String getClipboard = "";
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read. An empty clipboard or a first item
        // without text lands in the catch, which shows a toast, and the caller then gets an empty
        // string.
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

    public static void share(Context mContext, String toastTitle, String textToShare) {
        if (mContext != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, toastTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            // A chooser is shown on every share, titled "Share via". With a null context nothing
            // happens.
            mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }
}
