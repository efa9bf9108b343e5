package com.valritor.sweets2;

/**
 * A node of the level map: a disc with the level's number (level + 1). Locked levels are grey
 * with a lock and a faint number; a fully solved level (starred) wears a star; the current level,
 * once highlighted, has a pulsing orange ring.
 */
class LevelNode extends Node {
    // the starred flag, which the map passes on as the level's preview flag
    boolean starred = false;
    boolean locked = false;
    Panel ring = null;
    int elapsed = 0;

    /**
     * gap is not used.
     */
    public final LevelNode init(float size, int level, BitmapFont font, boolean locked, boolean starred, float gap) {
        super.initNode();
        setSize(size, size, false, false);
        this.locked = locked;
        this.starred = starred;
        float c = size * 0.5f;
        Panel edge = new Panel().init(size, size, c, locked ? Scale.darkGray : Color.darkOrange, false);
        edge.setPosition(c, c);
        addChild(edge);
        Panel face = new Panel().init(size * 0.84f, size * 0.84f, size * 0.42f, locked ? Scale.lightGray : Color.cream, false);
        face.setPosition(c, c);
        addChild(face);
        TextBox number = new TextBox().init(String.valueOf(level + 1), font, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        float factor = size * 0.45f / number.getHeight();
        if (number.getWidth() * factor > size * 0.7f) {
            factor = size * 0.7f / number.getWidth();
        }
        number.setScale(factor, true, true);
        number.setPosition(c, c);
        addChild(number);
        if (locked) {
            number.setAlpha(0.4f, false);
            Image lock = new Image().init(GameState.imageLoader.load("images/lock.png", "", 1, FrameSet.counter));
            lock.setSize(size * 0.4f, size * 0.4f, false, false);
            lock.setPosition(size * 0.85f, size * 0.85f);
            addChild(lock);
        }
        if (starred) {
            Image star = new Image().init(GameState.imageLoader.load("images/star.png", "", 1, FrameSet.counter));
            star.setSize(size * 0.5f, size * 0.5f, false, false);
            star.setPosition(c, 0.0f);
            addChild(star);
        }
        return this;
    }

    /**
     * Marks the node as the current level.
     */
    public final void highlight() {
        if (this.ring != null) {
            return;
        }
        this.ring = new Panel().init(getWidth(), getHeight(), getWidth() * 0.5f, Color.orange, false);
        addChildAt(this.ring, -1);
        this.elapsed = 0;
        pulse();
    }

    @Override
    public final void update(int dt) {
        super.update(dt);
        if (this.ring != null) {
            this.elapsed += dt;
            pulse();
        }
    }

    // Sizes the ring for the time: it breathes between 1.15 and 1.35 times the node.
    private void pulse() {
        float k = 1.25f + 0.1f * (float) Math.sin(this.elapsed * 0.006);
        this.ring.setSize(getWidth() * k, getHeight() * k, false, false);
        this.ring.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
    }
}
