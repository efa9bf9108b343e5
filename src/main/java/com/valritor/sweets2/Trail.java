package com.valritor.sweets2;

/**
 * One segment of the line between the chosen letters: a bar with round ends from its start point
 * to the point it was extended to, an orange core of the thin width in a dark orange edge of the
 * thick width. It lies in the level behind the letters.
 */
class Trail extends Node {
    float thin = 0.0f;
    float thick = 0.0f;
    Panel edge = null;
    Panel core = null;

    /**
     * Adds the trail to the level, behind the letters, hidden.
     */
    public final Trail init(WordLevel level, float thin, float thick) {
        super.initNode();
        this.thin = thin;
        this.thick = thick;
        this.edge = new Panel().init(thick, thick, thick * 0.5f, Color.darkOrange, false);
        this.core = new Panel().init(thin, thin, thin * 0.5f, Color.orange, false);
        addChild(this.edge);
        addChild(this.core);
        // The box runs from the start point along the bar; its anchor is the start point.
        setOrigin(0.0f, 0.5f);
        stretch(0.0f);
        setVisible(false);
        level.addChildAt(this, -1);
        return this;
    }

    /**
     * Starts the trail at a point of the level; size is not used.
     */
    public final void start(float x, float y, float size) {
        setPosition(x, y);
        setRotation(0.0f);
        stretch(0.0f);
        setVisible(true);
    }

    /**
     * Stretches the trail from its start to a point of the level; size is not used.
     */
    public final void extend(float x, float y, float size) {
        float dx = x - getX();
        float dy = y - getY();
        stretch((float) Math.sqrt(dx * dx + dy * dy));
        setRotation((float) Math.toDegrees(Math.atan2(dy, dx)));
    }

    /**
     * Hides the trail.
     */
    public final void clear() {
        setVisible(false);
        stretch(0.0f);
    }

    // The box as long as the bar; the bars' round ends are centred on its two ends.
    private void stretch(float length) {
        setSize(length, this.thick, false, false);
        this.edge.setSize(length + this.thick, this.thick, false, false);
        this.edge.setPosition(length * 0.5f, this.thick * 0.5f);
        this.core.setSize(length + this.thin, this.thin, false, false);
        this.core.setPosition(length * 0.5f, this.thick * 0.5f);
    }
}
