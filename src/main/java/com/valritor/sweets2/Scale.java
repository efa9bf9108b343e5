package com.valritor.sweets2;

/**
 * The grey palette (RGB 0..255); AppMain.init sets it.
 */
abstract class Scale {
    static int[] white;
    static int[] lightGray;
    static int[] darkGray;
    static int[] paleGray;
    static int[] charcoal;
    static int[] red;
    static int[] base;
}
