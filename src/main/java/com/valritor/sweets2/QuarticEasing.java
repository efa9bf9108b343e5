/*
 * Returns start plus change times the fifth power of t/dur; dur must be nonzero, or p is not
 * finite.
 */
package com.valritor.sweets2;

class QuarticEasing implements EasingFunction {
    public final QuarticEasing self() {
        return this;
    }

    @Override // com.valritor.sweets2.EasingFunction
    public final float ease(float t, float start, float change, float dur) {
        float p = t / dur;
        return (change * p * p * p * p * p) + start;
    }
}
