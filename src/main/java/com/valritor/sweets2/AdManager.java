package com.valritor.sweets2;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The graphics module: loads images and draws their frames, or parts of them, onto the Canvas of
 * the frame being drawn, with the alpha and colour in Graphics.
 */
abstract class AdManager {
    static Object handler;
    static Object callback;
    static SpriteState state;
    static SpriteState activeState;
    static Graphics renderer = new Graphics();

    static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public static FrameSet loadImage(String path, int frames, int flags) {
        return GameState.imageLoader.load(path, "", frames, flags);
    }

    static Paint paint() {
        paint.setAlpha(Math.max(0, Math.min(255, (int) (Graphics.alpha * 255.0f))));
        if (Graphics.red >= 255.0f && Graphics.green >= 255.0f && Graphics.blue >= 255.0f) {
            paint.setColorFilter(null);
        } else {
            paint.setColorFilter(new PorterDuffColorFilter(0xff000000 | ((int) Graphics.red << 16) | ((int) Graphics.green << 8) | (int) Graphics.blue, PorterDuff.Mode.MULTIPLY));
        }
        return paint;
    }

    /**
     * Draws a frame at its own size, its offset point at x, y.
     */
    public static void draw(FrameSet image, float x, float y, int frame) {
        drawRegion(image, x - image.offsetX, y - image.offsetY, 0, 0, image.frameWidth, image.frameHeight, frame);
    }

    /**
     * Draws the part (sx, sy, sw, sh) of a frame with its corner at x, y.
     */
    public static void drawRegion(FrameSet image, float x, float y, int sx, int sy, int sw, int sh, int frame) {
        drawScaled(image, x, y, sw, sh, sx, sy, sw, sh, frame);
    }

    /**
     * Draws the part (sx, sy, sw, sh) of a frame into the box (x, y, w, h).
     */
    static void drawScaled(FrameSet image, float x, float y, float w, float h, int sx, int sy, int sw, int sh, int frame) {
        if (Graphics.canvas == null || image == null || image.image == null) {
            return;
        }
        IntPoint corner = image.frames[frame];
        Rect src = new Rect(corner.x + sx, corner.y + sy, corner.x + sx + sw, corner.y + sy + sh);
        Graphics.canvas.drawBitmap(image.image.bitmap, src, new RectF(x, y, x + w, y + h), paint());
    }
}
