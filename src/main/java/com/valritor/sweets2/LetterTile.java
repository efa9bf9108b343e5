package com.valritor.sweets2;

/**
 * One square of a word on the board: plain cream while its letter is hidden, orange with the
 * white letter once revealed; a reveal pops it.
 */
class LetterTile extends Node {
    Node body = null;
    Panel hiddenFace = null;
    Panel shownFace = null;
    TextBox label = null;
    boolean revealed = false;

    public final LetterTile init(String letter, float size, boolean revealed) {
        super.initNode();
        setSize(size, size, false, false);
        this.body = new Node().initNode();
        this.body.setSize(size, size, false, false);
        this.body.setPosition(size * 0.5f, size * 0.5f);
        addChild(this.body);
        this.hiddenFace = new Panel().init(size, size, size * 0.15f, Color.cream, false);
        this.hiddenFace.setPosition(size * 0.5f, size * 0.5f);
        this.body.addChild(this.hiddenFace);
        this.shownFace = new Panel().init(size, size, size * 0.15f, Color.orange, false);
        this.shownFace.setPosition(size * 0.5f, size * 0.5f);
        this.body.addChild(this.shownFace);
        this.label = new TextBox().init(letter, Fonts.label, size * 0.7f / Fonts.label.getLineHeight(), 1, false, false, 0.0f, 0.0f, "");
        this.label.setPosition(size * 0.5f, size * 0.5f);
        this.body.addChild(this.label);
        show(revealed);
        return this;
    }

    /**
     * With reveal, shows the letter with a pop after delay ms (and 300 ms more with initDelay);
     * a letter already shown pops again only with initDelay. Returns the delay used.
     */
    public final int animate(boolean reveal, boolean initDelay, int delay) {
        int used = delay + (initDelay ? 300 : 0);
        if (!reveal || (this.revealed && !initDelay)) {
            return used;
        }
        runAction(new ActionEvent().init(used, 0, (e, a) -> pop(), false));
        return used;
    }

    // Shows the letter and bounces the tile.
    private void pop() {
        show(true);
        Fade.bounce(this.body, getWidth(), getHeight(), 1.25f, 100, 14, 200, 26);
    }

    private void show(boolean revealed) {
        this.revealed = revealed;
        this.shownFace.setVisible(revealed);
        this.label.setVisible(revealed);
        this.hiddenFace.setVisible(!revealed);
    }
}
