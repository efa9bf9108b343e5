package com.valritor.sweets2;

// STUB: to be written.
class HintButton extends RibbonDialog {
    @Override
    public final HintButton init(float width, float height, String title, ButtonListener listener, boolean decoration) {
        super.init(width, height, title, listener, decoration);
        return this;
    }

    public final void setCount(boolean showCoins, int stars, int coins) {
    }
}
