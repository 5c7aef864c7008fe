package com.alrerix.persianenglishtranslator.speakandtranslate;

/**
 * One finished translation as shown in the history list: the input, its translation and the
 * names, locales, codes and flag names of both languages, in the order they were translated.
 */
public class HistoryModel {

    private final String inputText;
    private final String translatedResult;
    private final String langNameFrom;
    private final String langNameTo;
    private final String langLocaleFrom;
    private final String langLocaleTo;
    private final String langCodeFrom;
    private final String langCodeTo;
    private final String flagFrom;
    private final String flagTo;

    public HistoryModel(String inputText, String translatedResult,
                        String langNameFrom, String langNameTo,
                        String langLocaleFrom, String langLocaleTo,
                        String langCodeFrom, String langCodeTo,
                        String flagFrom, String flagTo) {
        this.inputText = inputText;
        this.translatedResult = translatedResult;
        this.langNameFrom = langNameFrom;
        this.langNameTo = langNameTo;
        this.langLocaleFrom = langLocaleFrom;
        this.langLocaleTo = langLocaleTo;
        this.langCodeFrom = langCodeFrom;
        this.langCodeTo = langCodeTo;
        this.flagFrom = flagFrom;
        this.flagTo = flagTo;
    }

    public String getInputText() {
        return inputText;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    public String getLangLocaleTo() {
        return langLocaleTo;
    }
}
