package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.content.Context;
import android.os.AsyncTask;

import com.dictionary.common.core.prefs.SharedPref;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a text with its source and target language to the translation service and hands the
 * translation to the listener on the main thread: empty when the service can't be reached or
 * answers nothing. The service address is the "translate_service_url" preference, by default the
 * public service.
 */
public class TranslateTask extends AsyncTask<String, Void, String> {

    public interface TranslationListener {
        void onTranslationResult(String result);
    }

    public static final String SERVICE_URL_KEY = "translate_service_url";

    private final Context context;
    private final TranslationListener listener;
    private String text, from, to;

    public TranslateTask(Context context, TranslationListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void setInput(String text, String from, String to) {
        this.text = text;
        this.from = from;
        this.to = to;
    }

    /**
     * "fa_IR" and "fa-IR" are sent as "fa".
     */
    private static String languageCode(String code) {
        return code.split("[_-]")[0];
    }

    @Override
    protected String doInBackground(String... params) {
        String service = SharedPref.getInstance(context)
                .getStringPref(SERVICE_URL_KEY, context.getString(R.string.translate_service_url));
        try {
            URL url = new URL(service + "?client=gtx&dt=t&sl=" + languageCode(from)
                    + "&tl=" + languageCode(to) + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    body.write(buffer, 0, length);
                }
            } finally {
                connection.disconnect();
            }
            // The answer's first element lists the translated parts, each as [translation, source, ...].
            JSONArray parts = new JSONArray(body.toString("UTF-8")).getJSONArray(0);
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < parts.length(); i++) {
                translation.append(parts.getJSONArray(i).getString(0));
            }
            return translation.toString();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onTranslationResult(result);
    }
}
