package com.valritor.sweets2;

/**
 * The warm palette (RGB 0..255) and the slider images; AppMain.init sets them.
 */
abstract class Color {
    static int[] beige;
    static int[] cream;
    static int[] brown;
    static int[] green;
    static int[] orange;
    static int[] darkOrange;
    static int[] text;
    static String[] pillImages;
}
