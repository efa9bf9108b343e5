package com.valritor.sweets2;

/**
 * The colours of glitter: each call to next() gives a bright colour a good step round the colour
 * wheel from the one before.
 */
class TintColor {
    float hue = 0.0f;

    public final TintColor init() {
        this.hue = AdIds.random();
        return this;
    }

    /**
     * The next colour, RGB 0..255.
     */
    public final int[] next() {
        // The golden ratio spreads the hues evenly however many are taken.
        this.hue = (this.hue + 0.618034f) % 1.0f;
        float h = this.hue * 6.0f;
        int sector = (int) h;
        float f = h - sector;
        // saturation 0.5, value 1: pale but clearly coloured
        float p = 0.5f;
        float q = 1.0f - 0.5f * f;
        float t = 0.5f + 0.5f * f;
        float r;
        float g;
        float b;
        switch (sector % 6) {
            case 0: r = 1.0f; g = t; b = p; break;
            case 1: r = q; g = 1.0f; b = p; break;
            case 2: r = p; g = 1.0f; b = t; break;
            case 3: r = p; g = q; b = 1.0f; break;
            case 4: r = t; g = p; b = 1.0f; break;
            default: r = 1.0f; g = p; b = q; break;
        }
        return new int[]{(int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f)};
    }
}
