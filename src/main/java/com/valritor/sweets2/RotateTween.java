/*
 * An Event that turns a node: begin records the start angle and derives the duration from distance
 * over speed, update eases the rotation with the chosen easing, and act, once the time is up,
 * snaps to the angle and completes.
 */
package com.valritor.sweets2;

/**
 * Turns a node to an angle (degrees) at a speed in degrees per second.
 */
class RotateTween extends Event {
    float angle = 0.0f;
    float speed = 0.0f;
    MessageListener listener = null;
    int easing = 0;
    float start = 0.0f;
    int duration = 0;
    int elapsed = 0;

    public final RotateTween init(float angle, float speed, MessageListener listener, int easing) {
        this.angle = angle;
        this.speed = speed;
        this.listener = listener;
        this.easing = easing;
        return this;
    }

    @Override
    public final void begin(Actor a) {
        this.elapsed = 0;
        this.start = a.getRotation();
        // For example, turning from 30 to 120 degrees at 180 degrees per second gives 90 / 180 *
        // 1000 = 500 ms. A zero or negative speed gives 0, so act finishes on its first call.
        this.duration = this.speed > 0.0f ? (int) (MathUtil.abs(this.angle - this.start) / this.speed * 1000.0f) : 0;
    }

    @Override
    public final void update(Actor a, int dt) {
        this.elapsed += dt;
        a.setRotation(Easing.ease(this.easing, Math.min(this.elapsed, this.duration), this.start, this.angle - this.start, this.duration));
    }

    @Override
    public final boolean act(Actor a, int dt) {
        if (this.elapsed < this.duration) {
            return false;
        }
        a.setRotation(this.angle);
        complete(a, this.listener);
        return true;
    }
}
