package com.valritor.sweets2;

/**
 * What a dialog tells the screen: a button chosen (its id; "" when the dialog was cancelled) and
 * the dialog opening or closing, which dims the screen.
 */
interface ButtonListener {
    void onButtonClick(RibbonDialog dialog, String action);

    void setPaused(boolean paused);
}
