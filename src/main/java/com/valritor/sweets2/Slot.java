package com.valritor.sweets2;

/**
 * The marker on the next hidden letter of a word: a turning star, anchored at its top-left corner
 * (it is placed on a tile's corner). Its glitter emitter, a sibling in the same parent, follows
 * its centre and emits while the slot lives. flyTo sends it to a point, where it removes itself
 * and the glitter stops.
 */
class Slot extends Node {
    AnimSprite glitter = null;
    Image star = null;

    /**
     * path is not used.
     */
    public final Slot init(int[] path, AnimSprite glitter) {
        super.initNode();
        this.glitter = glitter;
        this.star = new Image().init(GameState.imageLoader.load("images/star.png", "", 1, FrameSet.counter));
        setSize(this.star.getWidth(), this.star.getHeight(), false, false);
        setOrigin(0.0f, 0.0f);
        this.star.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        addChild(this.star);
        return this;
    }

    /**
     * Flies the slot's centre to x, y (in its parent) over the given seconds, then removes it.
     */
    public final void flyTo(float x, float y, float seconds) {
        float tx = x - getWidth() * (0.5f - getAnchorX());
        float ty = y - getHeight() * (0.5f - getAnchorY());
        runAction(new MoveAction().start(tx, ty, (int) (seconds * 1000.0f), (e, a) -> land(), 3, -1));
    }

    // Arrived: leaves the parent and stops the glitter.
    private void land() {
        if (getParent() != null) {
            getParent().removeChild(this);
        }
        if (this.glitter != null) {
            this.glitter.emitting = false;
        }
    }

    @Override
    public final void update(int dt) {
        super.update(dt);
        this.star.setRotation((this.star.getRotation() + dt * 0.06f) % 360.0f);
        if (this.glitter == null || getParent() == null) {
            return;
        }
        this.glitter.setPosition(getLeft() + getWidth() * 0.5f, getTop() + getHeight() * 0.5f);
        this.glitter.emitRadius = getWidth() * 0.35f;
        this.glitter.emitting = true;
    }
}
