package com.valritor.sweets2;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A box filled with one colour and rounded corners. The corner radius follows the box when it is
 * resized, so a panel keeps its shape under scaling.
 */
class Panel extends Node {
    static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int[] color = null;
    // the corner radius as a fraction of the shorter side
    float roundness = 0.0f;

    /**
     * color is RGB 0..255; flag is not used by any screen.
     */
    public final Panel init(float width, float height, float radius, int[] color, boolean flag) {
        super.initNode();
        this.color = color;
        float side = Math.min(width, height);
        this.roundness = side > 0.0f ? MathUtil.clamp(radius / side, 0.0f, 0.5f) : 0.0f;
        setSize(width, height, false, false);
        return this;
    }

    /**
     * The x in the parent where content beside the panel can start: its right edge.
     */
    public final float getInset() {
        return getRight();
    }

    @Override
    void render() {
        if (Graphics.canvas == null || this.color == null) {
            return;
        }
        // The colour is multiplied by the drawing colour, as images are.
        int r = (int) (this.color[0] * Graphics.red / 255.0f);
        int g = (int) (this.color[1] * Graphics.green / 255.0f);
        int b = (int) (this.color[2] * Graphics.blue / 255.0f);
        int a = Math.max(0, Math.min(255, (int) (Graphics.alpha * 255.0f)));
        paint.setColor((a << 24) | (r << 16) | (g << 8) | b);
        float radius = Math.min(getWidth(), getHeight()) * this.roundness;
        Graphics.canvas.drawRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), radius, radius, paint);
    }
}
