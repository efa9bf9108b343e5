package com.valritor.sweets2;

/**
 * More texts by language: the daily bonus and reminders, the hint buttons and the coin packs.
 */
abstract class Messages {
    static String[] bonusDelivered;
    static String[] collectPrize;
    static String[] hiddenWord;
    static String[][] hintButtons;
    static String[][] packTitles;
    static String[][] packBadges;
}
