package com.valritor.sweets2;

/**
 * A volume slider: a knob on a track, for an amount from 0 to 10 in steps of step. A press or a
 * drag on it moves the knob to the finger; letting go tells the listener.
 */
class PillButton extends Node {
    private static final int MAX = 10;

    int amount = 0;
    int step = 1;
    Node knob = null;
    TextBox knobLabel = null;
    Pressable listener = null;
    // extra room above and below the box that still takes touches
    float padding = 0.0f;
    boolean dragging = false;

    /**
     * body is the track, laid across the middle; color is the knob; capHeight is the extra touch
     * room above and below.
     */
    public final PillButton init(float width, float height, Node body, Node color, int step, Pressable listener, float capHeight) {
        super.initNode();
        setSize(width, height, false, false);
        this.step = Math.max(1, step);
        this.listener = listener;
        this.padding = capHeight;
        body.setPosition(width * 0.5f, height * 0.5f);
        addChild(body);
        this.knob = color;
        addChild(this.knob);
        this.knobLabel = new TextBox().init("0", Fonts.label, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.knobLabel.setScale(color.getHeight() * 0.55f / this.knobLabel.getHeight(), true, true);
        this.knobLabel.setPosition(color.getWidth() * 0.5f, color.getHeight() * 0.5f);
        this.knob.addChild(this.knobLabel);
        setAmount(this.amount);
        return this;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void setAmount(int amount) {
        this.amount = Math.max(0, Math.min(MAX, amount));
        if (this.knob == null) {
            return;
        }
        float from = this.knob.getWidth() * 0.5f;
        float travel = Math.max(0.0f, getWidth() - this.knob.getWidth());
        this.knob.setPosition(from + travel * this.amount / MAX, getHeight() * 0.5f);
        float height = this.knobLabel.getHeight();
        this.knobLabel.setText(String.valueOf(this.amount), "");
        this.knobLabel.setScale(height / this.knobLabel.getHeight(), true, true);
    }

    /**
     * Reads this frame's touch: true while the slider is pressed or dragged (the amount follows
     * the finger); when it is let go the listener is told.
     */
    public final boolean isClicked() {
        float tx = Input.touchX(0);
        float ty = Input.touchY(0);
        if (Input.touchHit(0) != 0 && hitTest(tx, ty, 0.0f, this.padding)) {
            this.dragging = true;
        }
        if (!this.dragging) {
            return false;
        }
        if (Input.touchHit(0) != 0 || Input.touchHeld(0) != 0) {
            float from = this.knob.getWidth() * 0.5f;
            float travel = getWidth() - this.knob.getWidth();
            float u = travel > 0.0f ? (toLocal(tx, ty).x - from) / travel : 0.0f;
            int steps = Math.round(MathUtil.clamp(u, 0.0f, 1.0f) * MAX / this.step);
            setAmount(steps * this.step);
            return true;
        }
        this.dragging = false;
        if (this.listener != null) {
            this.listener.onPressed(this);
        }
        return false;
    }
}
