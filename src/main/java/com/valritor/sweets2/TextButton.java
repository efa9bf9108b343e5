package com.valritor.sweets2;

// STUB: to be written.
class TextButton extends TextBox {
    public final TextButton setText(String text) {
        init(text, Fonts.title, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        return this;
    }
}
