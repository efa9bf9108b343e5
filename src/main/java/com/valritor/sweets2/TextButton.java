package com.valritor.sweets2;

/**
 * The game's title on the main menu, drawn in the title font; the menu takes a tap on it as
 * "play".
 */
class TextButton extends TextBox {
    public final TextButton setText(String text) {
        init(text, Fonts.title, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        return this;
    }
}
