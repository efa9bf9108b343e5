package com.valritor.sweets2;

import com.valritor.stubs.Interstitial;

/**
 * The game's full-screen ad between levels, over the ad network's interstitial: load asks for
 * one, canShow tells whether one is ready, show shows it (and asks for the next), hide closes the
 * one on show and asks for another when none is ready.
 */
class PromoState {
    static PromoState instance;
    // The ad on show, null when none is.
    static PromoState current;

    Interstitial ad = null;
    boolean loading = false;

    public final PromoState load() {
        if (this.ad == null) {
            this.ad = new Interstitial();
        }
        if (!this.loading && !this.ad.isLoaded()) {
            this.loading = true;
            this.ad.load((loaded, code) -> this.loading = false);
        }
        return this;
    }

    public final boolean canShow() {
        return this.ad != null && this.ad.isLoaded();
    }

    public final void show() {
        if (canShow() && this.ad.show()) {
            current = this;
        }
        load();
    }

    public final void hide() {
        if (this.ad != null) {
            this.ad.close();
        }
        if (current == this) {
            current = null;
        }
        if (!canShow()) {
            load();
        }
    }
}
