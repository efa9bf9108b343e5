/*
 * A class whose create returns the same instance, holding no state.
 */
package com.valritor.sweets2;

class AnimationFactory {
    public final AnimationFactory create() {
        return this;
    }
}
