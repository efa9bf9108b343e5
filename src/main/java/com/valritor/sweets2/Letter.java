package com.valritor.sweets2;

/**
 * One letter of the wheel: a round tile with the letter, cream with a brown letter, orange with a
 * white letter while selected. The shuffle animation shrinks it and grows it back.
 */
class Letter extends Node {
    String text = "";
    Panel normal = null;
    Panel chosen = null;
    TextBox label = null;
    // the size to come back to after the animation
    float baseWidth = 0.0f;
    float baseHeight = 0.0f;

    public final Letter init() {
        super.initNode();
        float size = 64.0f;
        setSize(size, size, false, false);
        this.normal = new Panel().init(size, size, size * 0.5f, Color.cream, false);
        this.normal.setPosition(size * 0.5f, size * 0.5f);
        addChild(this.normal);
        this.chosen = new Panel().init(size, size, size * 0.5f, Color.orange, false);
        this.chosen.setPosition(size * 0.5f, size * 0.5f);
        addChild(this.chosen);
        this.label = new TextBox().init("", Fonts.label, size * 0.6f / Fonts.label.getLineHeight(), 1, false, false, 0.0f, 0.0f, "");
        this.label.setPosition(size * 0.5f, size * 0.5f);
        addChild(this.label);
        setState(0);
        return this;
    }

    public final void setText(String text) {
        this.text = text;
        this.label.setText(text, "");
    }

    public final String getText() {
        return this.text;
    }

    /**
     * 1 selected, 0 normal.
     */
    public final void setState(int state) {
        boolean selected = state == 1;
        this.chosen.setVisible(selected);
        this.normal.setVisible(!selected);
        if (selected) {
            this.label.clearHighlight();
        } else {
            this.label.setHighlightFromArray(Color.brown);
        }
    }

    /**
     * After delay ms, shrinks the letter and grows it back, over duration ms in all.
     */
    public final void startAnimation(int duration, int delay) {
        if (!this.actions.isEmpty()) {
            stopActions();
            setSize(this.baseWidth, this.baseHeight, true, true);
        }
        float w = getWidth();
        float h = getHeight();
        this.baseWidth = w;
        this.baseHeight = h;
        runAction(new ActionEvent().init(delay, 0, (e, a) -> Fade.bounce(this, w, h, 0.2f, duration / 2, 13, duration - duration / 2, 26), false));
    }
}
