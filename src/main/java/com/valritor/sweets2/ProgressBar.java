package com.valritor.sweets2;

/**
 * A pill with a line of text. init(width, height) makes the word pill under the board: it shows
 * the word being spelled, centred in the box, and hides when the word is empty. init(height) makes
 * the header's coin counter: a coin and the count, its width following the count.
 */
class ProgressBar extends Node {
    Panel pill = null;
    TextBox label = null;
    Image coin = null;

    public final ProgressBar init(float width, float height) {
        super.initNode();
        setSize(width, height, false, false);
        this.pill = new Panel().init(height, height, height * 0.5f, Color.orange, false);
        this.pill.setPosition(width * 0.5f, height * 0.5f);
        addChild(this.pill);
        this.label = new TextBox().init("", Fonts.label, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.label.setPosition(width * 0.5f, height * 0.5f);
        addChild(this.label);
        setText("");
        return this;
    }

    public final ProgressBar init(float height) {
        super.initNode();
        setSize(height * 3.0f, height, false, false);
        this.pill = new Panel().init(height * 3.0f, height, height * 0.5f, Color.cream, false);
        addChild(this.pill);
        this.coin = new Image().init(GameState.imageLoader.load("images/coin_full.png", "", 1, FrameSet.counter));
        this.coin.setSize(height * 0.9f, height * 0.9f, true, true);
        addChild(this.coin);
        this.label = new TextBox().init("0", Fonts.header, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.label.setOrigin(0.0f, 0.5f);
        addChild(this.label);
        setValue(0);
        return this;
    }

    /**
     * The coin count (counter).
     */
    public final void setValue(int value) {
        float h = getHeight();
        fitLabel(String.valueOf(value), h * 0.62f, 0.0f);
        this.coin.setPosition(h * 0.5f, h * 0.5f);
        this.label.setPosition(h * 1.05f, h * 0.5f);
        float width = this.label.getRight() + h * 0.4f;
        setSize(width, h, false, false);
        this.pill.setSize(width, h, false, false);
        this.pill.setPosition(width * 0.5f, h * 0.5f);
    }

    /**
     * The word being spelled (word pill); empty hides the pill.
     */
    public final void setText(String text) {
        boolean shown = text.length() > 0;
        this.pill.setVisible(shown);
        this.label.setVisible(shown);
        if (!shown) {
            return;
        }
        float h = getHeight();
        fitLabel(text, h * 0.7f, getWidth() * 0.9f - h);
        this.pill.setSize(this.label.getWidth() + h, h, false, false);
    }

    // Sets the label's text at the given height, no wider than maxWidth when that is positive.
    private void fitLabel(String text, float height, float maxWidth) {
        this.label.setText(text, "");
        if (this.label.getHeight() <= 0.0f) {
            return;
        }
        float factor = height / this.label.getHeight();
        if (maxWidth > 0.0f && this.label.getWidth() * factor > maxWidth) {
            factor = maxWidth / this.label.getWidth();
        }
        this.label.setScale(factor, true, true);
    }
}
