package com.valritor.sweets2;

import java.util.Locale;

abstract class SystemLocale {
    /**
     * The device's language code, such as "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
