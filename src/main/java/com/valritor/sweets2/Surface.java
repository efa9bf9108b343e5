package com.valritor.sweets2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * An image in memory.
 */
class Surface {
    Bitmap bitmap;

    Surface(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * An image from the app's assets, or null when there is none.
     */
    static Surface fromAsset(String path) {
        try (InputStream in = AndroidGame.instance.activity.getAssets().open(path)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b != null ? new Surface(b) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final int getWidth() {
        return this.bitmap.getWidth();
    }

    public final int getHeight() {
        return this.bitmap.getHeight();
    }
}
