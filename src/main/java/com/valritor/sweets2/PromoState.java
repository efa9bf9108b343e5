package com.valritor.sweets2;

// STUB: to be written.
class PromoState {
    static PromoState instance;
    static Object current;

    public final PromoState load() {
        return this;
    }

    public final boolean canShow() {
        return false;
    }

    public final void show() {
    }

    public final void hide() {
    }
}
