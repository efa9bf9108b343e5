package com.valritor.sweets2;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The drawing state over the view's Canvas while a frame is drawn: the transform stack, the
 * alpha (0..1) and the colour (0..255 a channel) that images are multiplied by.
 */
class Graphics {
    static Canvas canvas = null;
    static float alpha = 1.0f;
    static float red = 255.0f;
    static float green = 255.0f;
    static float blue = 255.0f;

    public static void pushMatrix() {
        if (canvas != null) {
            canvas.save();
        }
    }

    public static void popMatrix() {
        if (canvas != null) {
            canvas.restore();
        }
    }

    public static void translate(float dx, float dy) {
        if (canvas != null) {
            canvas.translate(dx, dy);
        }
    }

    public static void scale(float sx, float sy) {
        if (canvas != null) {
            canvas.scale(sx, sy);
        }
    }

    public static void rotate(float degrees) {
        if (canvas != null) {
            canvas.rotate(degrees);
        }
    }

    public static float getAlpha() {
        return alpha;
    }

    public static void setAlpha(float value) {
        alpha = value;
    }

    public static void setColor(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    /**
     * Replaces the transform with ix jx tx / iy jy ty.
     */
    public final void setTransform(float ix, float jx, float tx, float iy, float jy, float ty) {
        if (canvas != null) {
            Matrix m = new Matrix();
            m.setValues(new float[]{ix, jx, tx, iy, jy, ty, 0.0f, 0.0f, 1.0f});
            canvas.setMatrix(m);
        }
    }
}
