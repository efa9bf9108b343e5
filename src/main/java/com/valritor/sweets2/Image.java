/*
 * Draws frame 0 of a FrameSet stretched to the node's box, optionally tinted by an RGB colour
 * multiplied into the current Graphics colour.
 */
package com.valritor.sweets2;

/**
 * A node that shows frame 0 of an image, stretched to its box and multiplied by its colour.
 */
class Image extends Node {
    FrameSet frames = null;
    int[] color = null;

    public final Image init(FrameSet frames) {
        this.frames = frames;
        // The box starts at one frame's size, so setImage also undoes any earlier resize.
        setSize(frames.getFrameWidth(), frames.getFrameHeight(), false, false);
        return this;
    }

    public final Image setImage(FrameSet frames) {
        return init(frames);
    }

    public final void setColor(int[] rgb) {
        this.color = rgb;
    }

    @Override
    void render() {
        if (this.frames == null) {
            return;
        }
        float r = Graphics.red;
        float g = Graphics.green;
        float b = Graphics.blue;
        if (this.color != null) {
            // Tints multiply: a red of 255 times 128 gives 128.
            Graphics.setColor(r * this.color[0] / 255.0f, g * this.color[1] / 255.0f, b * this.color[2] / 255.0f);
        }
        AdManager.drawScaled(this.frames, 0.0f, 0.0f, getWidth(), getHeight(), 0, 0, this.frames.frameWidth, this.frames.frameHeight, 0);
        // Restores the saved colour so nodes drawn later are not tinted.
        Graphics.setColor(r, g, b);
    }
}
