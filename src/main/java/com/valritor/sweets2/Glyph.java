package com.valritor.sweets2;

/**
 * One character of one layer of a BitmapFont: either its own image, loaded now or on first use,
 * or a region (srcPos, srcSize) of page imageIndex.
 */
class Glyph {
    FrameSet image = null;
    String imagePath = "";
    int imageIndex = 0;
    Vector2 srcPos = new Vector2();
    Vector2 srcSize = new Vector2();
    Metrics metrics = new Metrics();

    /**
     * Where the glyph is drawn from the pen (offset), its size and how far it moves the pen.
     */
    static class Metrics {
        Vector2 offset = new Vector2();
        Vector2 size = new Vector2();
        float advance = 0.0f;
    }

    public final Glyph init() {
        return this;
    }

    public final void setImagePath(String path) {
        this.imagePath = path;
    }

    public final boolean isLoaded() {
        return this.image != null || this.imagePath.length() == 0;
    }

    public final void load() {
        this.image = AdManager.loadImage(this.imagePath, 1, FrameSet.counter);
        this.image.setOffset(-this.metrics.offset.x, -this.metrics.offset.y);
    }
}
