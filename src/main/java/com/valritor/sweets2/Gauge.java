package com.valritor.sweets2;

/**
 * The extra-words indicator under the board: a star and the number of extra words found, in a
 * pill that is lit (orange) when active and grey otherwise. setShown(true) lights it and makes it
 * pop for a moment.
 */
class Gauge extends Node {
    Node body = null;
    Panel litPill = null;
    Panel dimPill = null;
    Image star = null;
    TextBox count = null;
    boolean active = false;
    boolean showing = false;
    ActionEvent showTimer = null;

    public final Gauge init(float height) {
        super.initNode();
        float width = height * 2.4f;
        setSize(width, height, false, false);
        this.body = new Node().initNode();
        this.body.setSize(width, height, false, false);
        this.body.setPosition(width * 0.5f, height * 0.5f);
        addChild(this.body);
        this.dimPill = new Panel().init(width, height, height * 0.5f, Scale.paleGray, false);
        this.dimPill.setPosition(width * 0.5f, height * 0.5f);
        this.body.addChild(this.dimPill);
        this.litPill = new Panel().init(width, height, height * 0.5f, Color.orange, false);
        this.litPill.setPosition(width * 0.5f, height * 0.5f);
        this.body.addChild(this.litPill);
        this.star = new Image().init(GameState.imageLoader.load("images/star.png", "", 1, FrameSet.counter));
        this.star.setSize(height * 0.8f, height * 0.8f, false, false);
        this.star.setPosition(height * 0.55f, height * 0.5f);
        this.body.addChild(this.star);
        this.count = new TextBox().init("0", Fonts.label, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.count.setScale(height * 0.6f / this.count.getHeight(), true, true);
        this.count.setPosition(height * 1.6f, height * 0.5f);
        this.body.addChild(this.count);
        refresh();
        return this;
    }

    /**
     * Whether the gauge is lit.
     */
    public final void setActive(boolean active) {
        this.active = active;
        refresh();
    }

    /**
     * true lights the gauge and pops it for a moment; false ends that moment at once.
     */
    public final void setShown(boolean shown) {
        if (this.showTimer != null) {
            stopAction(this.showTimer);
            this.showTimer = null;
        }
        this.showing = shown;
        refresh();
        if (!shown) {
            this.body.stopActions();
            this.body.setSize(getWidth(), getHeight(), true, true);
            return;
        }
        Fade.bounce(this.body, getWidth(), getHeight(), 1.3f, 150, 14, 400, 29);
        this.showTimer = new ActionEvent().init(1500, 0, (e, a) -> {
            this.showing = false;
            this.showTimer = null;
            refresh();
        }, false);
        runAction(this.showTimer);
    }

    /**
     * The number of extra words found.
     */
    public final void setValue(int value) {
        float height = this.count.getHeight();
        this.count.setText(String.valueOf(value), "");
        this.count.setScale(height / this.count.getHeight(), true, true);
    }

    // Shows the lit or the grey look.
    private void refresh() {
        boolean lit = this.active || this.showing;
        this.litPill.setVisible(lit);
        this.dimPill.setVisible(!lit);
        this.star.setColor(lit ? null : Scale.lightGray);
        if (lit) {
            this.count.clearHighlight();
        } else {
            this.count.setHighlightFromArray(Color.brown);
        }
    }
}
