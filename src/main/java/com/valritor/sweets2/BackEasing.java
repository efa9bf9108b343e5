/*
 * Easing that moves from b to b+c over duration d and runs past the end before settling back. The
 * amount it runs past is set by the shared Easing.overshoot.
 */
package com.valritor.sweets2;

class BackEasing implements EasingFunction {
    @Override
    public final float ease(float t, float b, float c, float d) {
        // Shifts t to run from -1 at the start to 0 at the end. So t=0 gives b and t=d gives b+c,
        // since the cubic term is then 0 and the bracket is 1.
        t = t / d - 1.0f;
        return c * (t * t * ((Easing.overshoot + 1.0f) * t + Easing.overshoot) + 1.0f) + b;
    }

    public final BackEasing asSelf() {
        return this;
    }
}
