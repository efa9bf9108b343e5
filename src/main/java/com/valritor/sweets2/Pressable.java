package com.valritor.sweets2;

/**
 * Told when a slider is let go.
 */
interface Pressable {
    void onPressed(PillButton button);
}
