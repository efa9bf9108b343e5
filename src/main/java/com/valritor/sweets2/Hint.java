package com.valritor.sweets2;

/**
 * The first-time tutorial over the letter wheel: a fingertip that shows how to spell a word by
 * moving from letter to letter along a track (points in this node's box), fading in at the first
 * and out after the last, over and over when looping.
 */
class Hint extends Node {
    // ms the finger rests on the first point, takes a step, rests on the last point
    private static final int REST = 500;
    private static final int STEP = 450;
    private static final int END = 700;

    Image finger = null;
    PointList track = null;
    boolean loop = false;
    boolean fade = false;
    int elapsed = 0;

    public final Hint init(float width, float height) {
        super.initNode();
        setSize(width, height, false, false);
        this.finger = new Image().init(GameState.imageLoader.load("images/finger.png", "", 1, FrameSet.counter));
        this.finger.setSize(height * 0.14f, height * 0.14f, false, false);
        addChild(this.finger);
        setVisible(false);
        return this;
    }

    /**
     * Moves the finger along the track's points; loop repeats the run, fade fades it in and out.
     */
    public final void show(PointList track, boolean loop, boolean fade) {
        if (track == null || track.size() == 0) {
            hide();
            return;
        }
        this.track = track;
        this.loop = loop;
        this.fade = fade;
        this.elapsed = 0;
        place();
        setVisible(true);
    }

    public final void hide() {
        setVisible(false);
        this.track = null;
    }

    @Override
    public final void update(int dt) {
        super.update(dt);
        if (this.track == null || !isVisible()) {
            return;
        }
        this.elapsed += dt;
        if (this.elapsed >= duration()) {
            if (!this.loop) {
                hide();
                return;
            }
            this.elapsed %= duration();
        }
        place();
    }

    private int duration() {
        return REST + STEP * (this.track.size() - 1) + END;
    }

    // Puts the finger where it is at the elapsed time of the run.
    private void place() {
        int steps = this.track.size() - 1;
        int t = this.elapsed - REST;
        Point p;
        if (t <= 0) {
            p = this.track.get(0);
        } else if (t >= STEP * steps) {
            p = this.track.last();
        } else {
            int i = t / STEP;
            float u = Easing.ease(3, t - i * STEP, 0.0f, 1.0f, STEP);
            Point a = this.track.get(i);
            Point b = this.track.get(i + 1);
            p = new Point().set(a.x + (b.x - a.x) * u, a.y + (b.y - a.y) * u);
        }
        this.finger.setPosition(p.x, p.y);
        float alpha = 1.0f;
        if (this.fade) {
            alpha = Math.min(1.0f, this.elapsed / (float) REST);
            alpha = Math.min(alpha, (duration() - this.elapsed) / (float) (END * 0.6f));
        }
        this.finger.setAlpha(MathUtil.clamp(alpha, 0.0f, 1.0f), false);
    }
}
