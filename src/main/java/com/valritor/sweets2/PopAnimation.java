/*
 * An Event that fades a node's alpha: begin records the start value, update advances the clock by
 * dt milliseconds and eases the alpha, and act, once the time is up, snaps to the target and
 * completes with the listener.
 */
package com.valritor.sweets2;

/**
 * Takes a node's alpha to a value over a number of seconds.
 */
class PopAnimation extends Event {
    float target = 0.0f;
    float seconds = 0.0f;
    MessageListener listener = null;
    float start = 0.0f;
    int elapsed = 0;

    public final PopAnimation init(float alpha, float seconds, MessageListener listener) {
        this.target = alpha;
        this.seconds = seconds;
        this.listener = listener;
        return this;
    }

    @Override
    public final void begin(Actor a) {
        this.elapsed = 0;
        this.start = a.getAlpha();
    }

    @Override
    public final void update(Actor a, int dt) {
        this.elapsed += dt;
        // Seconds become milliseconds, so 0.5 gives 500; elapsed is capped at that, so a long
        // frame cannot run past the end of the easing.
        int duration = (int) (this.seconds * 1000.0f);
        a.setAlpha(Easing.ease(0, Math.min(this.elapsed, duration), this.start, this.target - this.start, duration), false);
    }

    @Override
    public final boolean act(Actor a, int dt) {
        if (this.elapsed < (int) (this.seconds * 1000.0f)) {
            return false;
        }
        a.setAlpha(this.target, false);
        complete(a, this.listener);
        return true;
    }
}
