package com.valritor.sweets2;

// STUB: to be written.
class AnimSprite extends Node {
    float emitRadius = 0.0f;
    float direction = 0.0f;
    int burst = 1;
    float angleSpread = 0.0f;
    boolean emitting = false;

    public final AnimSprite init(FrameSet image, TintColor tint, int[] color, boolean additive) {
        return this;
    }

    public final void setSpeed(float speed, float spread) {
    }

    public final void setGravity(float gravity) {
    }

    public final void setFade(float rate, float spread) {
    }

    public final void setSpin(float spin, float spread) {
    }

    public final void setParticleSize(float size, float spread) {
    }

    public final void setLifetime(float seconds, float spread) {
    }

    public final void setMaxParticles(int count) {
    }

    public final void clearParticles() {
    }
}
