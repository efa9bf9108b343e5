package com.valritor.sweets2;

/**
 * Scales a node's size by a factor (one for each axis) over time. The options say whether the
 * children's sizes and positions follow, as in Actor.setSize; by default both do.
 */
class Fade extends Event {
    float factorX = 1.0f;
    float factorY = 1.0f;
    int duration = 0;
    MessageListener listener = null;
    int easing = 0;
    boolean scaleSizes = true;
    boolean scalePositions = true;
    int elapsed = 0;
    float beginWidth = 0.0f;
    float beginHeight = 0.0f;

    /**
     * Bounces a node whose rest size is width x height: it grows by factor (shrinks, below 1) over
     * outMs, then comes back over backMs and is set to exactly its rest size. A bounce still
     * running starts over from the rest size.
     */
    static void bounce(Actor node, float width, float height, float factor, int outMs, int outEasing, int backMs, int backEasing) {
        node.stopActions();
        node.setSize(width, height, true, true);
        Fade out = new Fade().init(factor, outMs, null, outEasing);
        out.setNext(new Fade().init(1.0f / factor, backMs, (e, a) -> node.setSize(width, height, true, true), backEasing), node);
        node.runAction(out);
    }

    public final Fade init(float factor, int duration, MessageListener listener, int easing) {
        return init(factor, factor, duration, listener, easing);
    }

    public final Fade init(float factorX, float factorY, int duration, MessageListener listener, int easing) {
        this.factorX = factorX;
        this.factorY = factorY;
        this.duration = duration;
        this.listener = listener;
        this.easing = easing;
        return this;
    }

    public final void setOptions(boolean scaleSizes, boolean scalePositions) {
        this.scaleSizes = scaleSizes;
        this.scalePositions = scalePositions;
    }

    @Override
    public final void begin(Actor a) {
        this.elapsed = 0;
        this.beginWidth = a.getWidth();
        this.beginHeight = a.getHeight();
    }

    @Override
    public final void update(Actor a, int dt) {
        this.elapsed += dt;
        int t = Math.min(this.elapsed, this.duration);
        float kx = Easing.ease(this.easing, t, 1.0f, this.factorX - 1.0f, this.duration);
        float ky = Easing.ease(this.easing, t, 1.0f, this.factorY - 1.0f, this.duration);
        a.setSize(this.beginWidth * kx, this.beginHeight * ky, this.scaleSizes, this.scalePositions);
    }

    @Override
    public final boolean act(Actor a, int dt) {
        if (this.elapsed < this.duration) {
            return false;
        }
        a.setSize(this.beginWidth * this.factorX, this.beginHeight * this.factorY, this.scaleSizes, this.scalePositions);
        complete(a, this.listener);
        return true;
    }
}
