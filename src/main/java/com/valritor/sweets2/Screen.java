package com.valritor.sweets2;

/**
 * The size of the game view, in pixels, and its safe area below the top inset.
 */
abstract class Screen {
    static float width = 0.0f;
    static float height = 0.0f;
    static float inset = 0.0f;

    public static float width() {
        return width;
    }

    public static float height() {
        return height;
    }

    public static float topInset() {
        return inset;
    }

    /**
     * The unit layouts are measured in: the height of the safe area.
     */
    public static float getUnit() {
        return height - inset;
    }
}
