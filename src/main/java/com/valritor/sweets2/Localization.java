/*
 * Static arrays of translated texts, read as Localization.x[GameState.languageId]; they stay null
 * until assigned, so indexing one earlier throws a NullPointerException, and a language id past an
 * array's end throws an index exception.
 */
package com.valritor.sweets2;

/**
 * The game's texts, one entry a language in the order of GameState.languageCodes; AppMain.init
 * sets them.
 */
abstract class Localization {
    static String[] playLabels;
    static String[] settings;
    static String[] soundVolume;
    static String[] musicVolume;
    static String[] install;
    static String[] pleaseWaitLabels;
    static String[] bonusTitles;
    static String[] thanks;
    static String[] levelLabels;
    static String[] solvedLabels;
    static String[] ofLabels;
    static String[] hint;
    static String[] nextLevel;
    static String[] shopTitles;
    static String[] forWord;
    static String[] freeLabels;
    static String[] coinLabels;
    static String[] remindLater;
    /**
     * Two levels of arrays: each entry holds several texts rather than a single string.
     */
    static String[][] congratsLabels;
    static String[] rateRequest;
    static String[] rateReward;
    static String[] rateOpinion;
    static String[] rate;
    static String[] close;
    static String[] thanksTitles;
    static String[][] storeMessages;
    static String[] noticeTitles;
    static String[] errorTitles;
    static String[] languageNames;
}
