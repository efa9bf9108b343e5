package com.valritor.sweets2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * Images from the network: downloaded and decoded in the background, handed to the listener on
 * the main looper.
 */
abstract class ImageLoader {
    /**
     * Loads the image at url; the listener gets it cut into frames columns with the flags, or
     * null and FAILED.
     */
    public static void request(String url, int frames, int flags, Updatable listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                byte[] data = ServerUrls.fetch(url);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception e) {
                AppConstants.logError("image not loaded from " + url + ": " + e);
            }
            Bitmap image = bitmap;
            main.post(() -> {
                if (image != null) {
                    listener.onImageLoaded(new FrameSet().initGrid(new Surface(image), Math.max(1, frames), flags), url, LoadStatus.LOADED);
                } else {
                    listener.onImageLoaded(null, url, LoadStatus.FAILED);
                }
            });
        }, "image");
        thread.setDaemon(true);
        thread.start();
    }
}
