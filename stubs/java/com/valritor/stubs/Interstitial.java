package com.valritor.stubs;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an ad network's full-screen (interstitial) ad. The network is not rebuilt: this
 * stand-in never has an ad to show; every request is answered "no ad" on the main looper, and show
 * shows nothing.
 */
public class Interstitial {
    // Answer code of a request that found no ad.
    public static final int NO_FILL = 3;

    /**
     * The answer to a request: the ad is loaded, or the error code.
     */
    public interface Listener {
        void onAnswer(boolean loaded, int code);
    }

    boolean loaded = false;

    public void load(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAnswer(this.loaded, this.loaded ? 0 : NO_FILL));
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Shows the loaded ad; false when there is none.
     */
    public boolean show() {
        boolean shown = this.loaded;
        this.loaded = false;
        return shown;
    }

    /**
     * Closes the ad on show; this stand-in never has one.
     */
    public void close() {
    }
}
