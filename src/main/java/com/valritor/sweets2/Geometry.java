package com.valritor.sweets2;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

abstract class Geometry {
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static int clamp(int value, int low, int high) {
        return value < low ? low : Math.min(value, high);
    }

    /**
     * Replaces %1, %2, ... with the values.
     */
    public static String format(String text, String[] values) {
        for (int i = values.length; i > 0; i--) {
            text = text.replace("%" + i, values[i - 1]);
        }
        return text;
    }

    /**
     * A puzzle word in capitals, letter for letter: German keeps its ß as one letter.
     */
    public static String normalizeWord(String word, boolean german) {
        if (!german) {
            return word.toUpperCase(Locale.ROOT);
        }
        StringBuilder b = new StringBuilder(word.length());
        for (int i = 0; i < word.length(); i++) {
            b.append(Character.toUpperCase(word.charAt(i)));
        }
        return b.toString();
    }

    /**
     * Opens an address (a web or store page) in the app that shows it.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AndroidGame.instance.activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            AppConstants.logError("no app opens " + url);
        }
    }

    /**
     * Records the price of a purchase with the analytics service.
     */
    public static void setValue(float price) {
        com.valritor.stubs.Analytics.instance.logEvent("purchase", price);
    }
}
