package com.valritor.sweets2;

/**
 * One of the two buttons beside the letter wheel: direction 0 is the left one (shuffle), 1 the
 * right one (reveal a letter, with its price in coins). A coloured tab with an arrow pointing
 * its way and the label; it pops when tapped.
 */
class Arrow extends Node {
    Node body = null;

    public final Arrow init(int direction, float width, float height) {
        super.initNode();
        setSize(width, height, false, false);
        this.body = new Node().initNode();
        this.body.setSize(width, height, false, false);
        this.body.setPosition(width * 0.5f, height * 0.5f);
        addChild(this.body);
        boolean right = direction == 1;
        Panel tab = new Panel().init(width, height, height * 0.3f, right ? Color.orange : Color.green, false);
        tab.setPosition(width * 0.5f, height * 0.5f);
        this.body.addChild(tab);
        Image arrow = new Image().init(GameState.imageLoader.load("images/arrow.png", "", 1, FrameSet.counter));
        arrow.setSize(height * 0.4f, height * 0.4f, false, false);
        arrow.setPosition(right ? width - height * 0.3f : height * 0.3f, height * 0.5f);
        if (!right) {
            arrow.setRotation(180.0f);
        }
        this.body.addChild(arrow);
        // The label takes the room beside the arrow.
        float from = right ? height * 0.15f : height * 0.55f;
        float to = right ? width - height * 0.55f : width - height * 0.15f;
        float centre = (from + to) * 0.5f;
        float room = (to - from) * 0.9f;
        String[] texts = Messages.hintButtons[GameState.languageId];
        if (!right) {
            this.body.addChild(label(texts[2], centre, height * 0.5f, height * 0.42f, room));
            return this;
        }
        this.body.addChild(label(texts[0], centre, height * 0.32f, height * 0.34f, room));
        TextBox price = label(String.valueOf(LevelStore.hintPrices[0]), 0.0f, height * 0.72f, height * 0.34f, room);
        Image coin = new Image().init(GameState.imageLoader.load("images/coin_full.png", "", 1, FrameSet.counter));
        coin.setSize(height * 0.36f, height * 0.36f, false, false);
        // coin and price side by side, centred under the label
        float gap = height * 0.05f;
        float left = centre - (coin.getWidth() + gap + price.getWidth()) * 0.5f;
        coin.setPosition(left + coin.getWidth() * 0.5f, height * 0.72f);
        price.setPosition(coin.getRight() + gap + price.getWidth() * 0.5f, height * 0.72f);
        this.body.addChild(coin);
        this.body.addChild(price);
        return this;
    }

    // A white line of text centred on x, y, of the given height and no wider than maxWidth.
    private static TextBox label(String text, float x, float y, float height, float maxWidth) {
        TextBox box = new TextBox().init(text, Fonts.label, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        float factor = height / box.getHeight();
        if (box.getWidth() * factor > maxWidth) {
            factor = maxWidth / box.getWidth();
        }
        box.setScale(factor, true, true);
        box.setPosition(x, y);
        return box;
    }

    /**
     * True when tapped inside this frame.
     */
    @Override
    public final boolean handleInput() {
        if (!isPressed()) {
            return false;
        }
        Fade.bounce(this.body, getWidth(), getHeight(), 0.9f, 60, 0, 140, 26);
        return true;
    }
}
