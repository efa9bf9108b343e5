/*
 * Node that keeps its pivot at the origin, takes its parent's size, and clamps every setPosition
 * into the bounds from getBounds. setBoundsFrom takes the parent's bounds first, then its size.
 */
package com.valritor.sweets2;

class ScaledActor extends Node {
    @Override
    public final void setPosition(float x, float y) {
        // Each axis is clamped separately, so an x below minX becomes minX.
        super.setPosition(MathUtil.clamp(x, getBounds().minX, getBounds().maxX),
                MathUtil.clamp(y, getBounds().minY, getBounds().maxY));
    }

    @Override
    public final void setBoundsFrom(GameScene parent) {
        super.setBoundsFrom(parent);
        setSize(parent.getWidth(), parent.getHeight(), true, true);
    }

    public final ScaledActor init() {
        super.initNode();
        setPivot(0.0f, 0.0f);
        return this;
    }
}
