package com.valritor.sweets2;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One segment of the line between the chosen letters: a bar with round ends from its start point
 * to the point it was extended to, an orange core of the thin width in a dark orange edge of the
 * thick width. It lies in the level behind the letters.
 */
class Trail extends Node {
    static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    float thin = 0.0f;
    float thick = 0.0f;

    /**
     * Adds the trail to the level, behind the letters, hidden.
     */
    public final Trail init(WordLevel level, float thin, float thick) {
        super.initNode();
        this.thin = thin;
        this.thick = thick;
        // The box runs from the start point along the bar; its anchor is the start point.
        setOrigin(0.0f, 0.5f);
        setSize(0.0f, thick, false, false);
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
        setSize(0.0f, this.thick, false, false);
        setVisible(true);
    }

    /**
     * Stretches the trail from its start to a point of the level; size is not used.
     */
    public final void extend(float x, float y, float size) {
        float dx = x - getX();
        float dy = y - getY();
        setSize((float) Math.sqrt(dx * dx + dy * dy), this.thick, false, false);
        setRotation((float) Math.toDegrees(Math.atan2(dy, dx)));
    }

    /**
     * Hides the trail.
     */
    public final void clear() {
        setVisible(false);
        setSize(0.0f, this.thick, false, false);
    }

    @Override
    void render() {
        if (Graphics.canvas == null) {
            return;
        }
        float h = getHeight();
        bar(Color.darkOrange, h);
        bar(Color.orange, this.thick > 0.0f ? this.thin * h / this.thick : this.thin);
    }

    // A bar of the given thickness along the box's middle, its round ends centred on the points.
    private void bar(int[] rgb, float thickness) {
        int a = Math.max(0, Math.min(255, (int) (Graphics.alpha * 255.0f)));
        paint.setColor((a << 24) | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2]);
        float r = thickness * 0.5f;
        float mid = getHeight() * 0.5f;
        Graphics.canvas.drawRoundRect(new RectF(-r, mid - r, getWidth() + r, mid + r), r, r, paint);
    }
}
