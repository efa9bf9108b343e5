package com.valritor.sweets2;

/**
 * A timer: after delay ms it calls its listener's onEvent, once or, with repeat, every delay ms
 * until stopped. type tells the listener which timer fired.
 */
class ActionEvent extends Event {
    int delay = 0;
    int type = 0;
    MessageListener listener = null;
    boolean repeat = false;
    int elapsed = 0;

    public final ActionEvent init(int delay, int type, MessageListener listener, boolean repeat) {
        this.delay = delay;
        this.type = type;
        this.listener = listener;
        this.repeat = repeat;
        return this;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public final void begin(Actor a) {
        this.elapsed = 0;
    }

    @Override
    public final void update(Actor a, int dt) {
        this.elapsed += dt;
    }

    @Override
    public final boolean act(Actor a, int dt) {
        if (this.elapsed < this.delay) {
            return false;
        }
        if (this.repeat) {
            this.elapsed = 0;
            if (this.listener != null) {
                this.listener.onEvent(this, a);
            }
            return false;
        }
        complete(a, this.listener);
        return true;
    }
}
