package com.alrerix.persianenglishtranslator.speakandtranslate;

/**
 * One selectable translation language: its display name, country code (e.g. "IR"), language code
 * (e.g. "fa") and flag drawable name (e.g. "fl_ir").
 */
public class LanguagesModel {

    private final String language;
    private final String country_code;
    private final String language_code;
    private final String flag;

    public LanguagesModel(String language, String country_code, String language_code, String flag) {
        this.language = language;
        this.country_code = country_code;
        this.language_code = language_code;
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getFlag() {
        return flag;
    }
}
