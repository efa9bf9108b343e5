package com.valritor.sweets2;

/**
 * The fonts the screens draw with; the launcher loads them.
 */
abstract class Fonts {
    static BitmapFont title;
    static BitmapFont header;
    static BitmapFont defaultFont;
    static BitmapFont body;
    static BitmapFont regular;
    static BitmapFont bold;
    static BitmapFont label;
}
