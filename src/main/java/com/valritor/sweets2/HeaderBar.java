/*
 * Lays out a header bar from a given width and height, then turns taps of touch 0 into
 * GameListener calls. build must run first, because it fills the label, button and counter fields
 * that every other method uses. It sizes the labels from sample texts and puts an orange panel
 * with a darker outline behind them. handleInput tests the back button, then settings, then the
 * coin counter; each hit plays the click sound before calling the listener. updateLevel and
 * setSolved rebuild the solved line from localized strings, and setSolved reuses the puzzleCount
 * that updateLevel stored.
 */
package com.valritor.sweets2;

/**
 * Top bar holding the level title, a line of puzzles solved, back and settings buttons and a coin
 * counter. It handles taps on the buttons and the counter.
 */
class HeaderBar extends Actor implements Touchable {
    /**
     * Receives leaveToMenu, showSettings and showShop from handleInput, and stays null until build
     * stores it.
     */
    GameListener listener = null;
    TextBox titleLabel = null;
    TextBox solvedLabel = null;
    Actor backButton = null;
    Actor settingsButton = null;
    ProgressBar coinCounter = null;
    /**
     * Denominator of the solved line. It is 0 until updateLevel sets it to 10, so a setSolved call
     * before updateLevel shows "of 0", even though build's sample text shows 10.
     */
    int puzzleCount = 0;

    /**
     * Returns this for chaining. width and height drive the scale and position of every child, so
     * later layout depends on this call.
     */
    public final HeaderBar build(float width, float height, GameListener gameListener) {
        init();
        setSize(width, height, true, true);
        this.listener = gameListener;
        Image bg = new Image().init(GameState.imageLoader.loadImage("images/bg_header_2.png", "", 1, FrameSet.counter));
        // Applies the larger of two factors, so the image covers the bar's width and its height
        // times 0.66 covers the bar height. A 400x100 bar with a 200x100 image gives factors
        // 100/66 ≈ 1.52 and 400/200 = 2, so 2 is used.
        bg.scaleBy(MathUtil.max(height / (bg.getHeight() * 0.66f), width / bg.getWidth()), true, true);
        // If the image is still shorter than the top inset plus the bar, it is scaled again by the
        // ratio of that total to its current height.
        if (bg.getHeight() < Screen.topInset() + height) {
            bg.scaleBy((Screen.topInset() + height) / bg.getHeight(), true, true);
        }
        bg.setAnchor(0.5f, 1.0f);
        bg.setPosition(width * 0.5f, height);
        addChildAt(bg, -2);
        this.titleLabel = new TextBox().init("", Fonts.header, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // A sample title with a two-digit level gives the text a height for the scaling below;
        // updateLevel later replaces it.
        this.titleLabel.setText(Localization.levelLabels[GameState.languageId].toUpperCase() + " 99", "");
        // Size comes from this sample text's height: 30% of the bar height times Layout.scale.
        this.titleLabel.scaleBy((Layout.scale * (height * 0.3f)) / this.titleLabel.getHeight(), true, true);
        this.titleLabel.setAnchor(0.5f, 0.0f);
        this.titleLabel.setPosition(width * 0.5f, height * 0.08f);
        addChild(this.titleLabel);
        this.solvedLabel = new TextBox().init("", AppMain.statsFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // The sample "0 of 10" line sets the label's height to 22% of the bar height before
        // updateLevel or setSolved rewrite it.
        this.solvedLabel.setText(Localization.solvedLabels[GameState.languageId] + " 0 " + Localization.ofLabels[GameState.languageId] + " 10", "");
        this.solvedLabel.scaleBy((height * 0.22f) / this.solvedLabel.getHeight(), true, true);
        this.solvedLabel.setAnchor(0.5f, 0.0f);
        // Placed from the title's bottom edge, so the title must already be scaled and positioned.
        this.solvedLabel.setPosition(width * 0.5f, this.titleLabel.getBottom() - (this.titleLabel.getHeight() * 0.2f));
        addChild(this.solvedLabel);
        this.backButton = new Actor().init();
        // The button is an empty actor used as the hit area, 0.55h wide and 0.75h tall; the icon
        // child is scaled to 0.45h.
        this.backButton.setSize(0.55f * height, 0.75f * height, true, true);
        this.backButton.setPosition(height * 0.1f, 0.0f);
        this.backButton.setAnchor(0.0f, 0.0f);
        addChild(this.backButton);
        Actor backIcon = new Image().init(GameState.imageLoader.loadImage("images/btn_back.png", "", 1, FrameSet.counter));
        backIcon.scaleBy((0.45f * height) / backIcon.getHeight(), true, true);
        backIcon.setAnchor(0.0f, 0.0f);
        backIcon.setPosition(0.0f, height * 0.1f);
        this.backButton.addChild(backIcon);
        this.settingsButton = new Actor().init();
        // Copies the back button's size and starts at its right edge, so the back button must be
        // sized and placed first.
        this.settingsButton.setSize(this.backButton.getWidth(), this.backButton.getHeight(), true, true);
        this.settingsButton.setAnchor(0.0f, 0.0f);
        this.settingsButton.setPosition(this.backButton.getRight(), 0.0f);
        addChild(this.settingsButton);
        Actor settingsIcon = new Image().init(GameState.imageLoader.loadImage("images/btn_settings.png", "", 1, FrameSet.counter));
        settingsIcon.scaleBy((0.45f * height) / settingsIcon.getHeight(), true, true);
        settingsIcon.setAnchor(0.0f, 0.0f);
        settingsIcon.setPosition(0.0f, height * 0.1f);
        this.settingsButton.addChild(settingsIcon);
        // Made from 0.42 of the bar height, anchored at its right side 5% of h in from the bar's
        // right edge, and seeded with the stored coin total.
        this.coinCounter = new ProgressBar().init(0.42f * height);
        this.coinCounter.setAnchor(1.0f, 0.0f);
        this.coinCounter.setPosition(width - (height * 0.05f), 0.1f * height);
        this.coinCounter.setValue(LevelStore.getCoins());
        addChild(this.coinCounter);
        // Panel is 1.5 times the wider label; a 200-wide title and a 160-wide solved line give
        // 300.
        float panelWidth = MathUtil.max(this.titleLabel.getWidth(), this.solvedLabel.getWidth()) * 1.5f;
        // Keep the centered panel clear of the coin counter on the right.
        if ((width + panelWidth) * 0.5f > this.coinCounter.getLeft() - (this.coinCounter.getWidth() * 0.1f)) {
            // Half the panel may reach only to 10% of the counter's width left of it. Width 400,
            // counter left 300 and counter width 100 give a 290 edge and a 180-wide panel.
            panelWidth = (this.coinCounter.getLeft() - (this.coinCounter.getWidth() * 0.1f)) - (width * 0.5f);
            panelWidth *= 2.0f;
        }
        // Height is the span from the title's top to the solved line's bottom, enlarged by 5%, and
        // y is the midpoint of those two edges.
        float panelHeight = (this.solvedLabel.getBottom() - this.titleLabel.getTop()) * 1.05f;
        float y = (this.solvedLabel.getBottom() + this.titleLabel.getTop()) * 0.5f;
        Actor fill = new Panel().init(panelWidth, panelHeight, panelHeight * 0.5f, Color.orange, false);
        // The outline is larger than the fill by 10% of the panel height in both width and height;
        // a 40-high panel gives a 4-unit border.
        float border = 0.05f * panelHeight * 2.0f;
        float outerHeight = panelHeight + border;
        Actor outline = new Panel().init(panelWidth + border, outerHeight, outerHeight * 0.5f, Color.darkOrange, false);
        // The fill goes at the title's x, which is the bar's center, and at the midpoint y; the
        // outline then copies the fill's position.
        fill.setPosition(this.titleLabel.getX(), y);
        addChildAt(fill, -1);
        outline.setPosition(fill.getX(), fill.getY());
        addChildAt(outline, -2);
        return this;
    }

    /**
     * Returns true when touch 0's tap hits a control, after the click sound and the listener call.
     * Only the first match in the order back, settings, coin counter acts. It returns false when
     * nothing is hit or there was no tap.
     */
    @Override
    public final boolean handleInput() {
        if (Input.touchHit(0) != 0) {
            if (this.backButton.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState.assets.playSound(AppMain.clickSound, -1, 1.0f);
                this.listener.leaveToMenu(true);
                return true;
            } else if (this.settingsButton.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState.assets.playSound(AppMain.clickSound, -1, 1.0f);
                this.listener.showSettings(true);
                return true;
            } else if (this.coinCounter.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState.assets.playSound(AppMain.clickSound, -1, 1.0f);
                this.listener.showShop(true);
                return true;
            }
        }
        return false;
    }

    /**
     * level is zero-based and shown as level + 1. puzzleCount resets to 10 and coins are reread.
     */
    public final void updateLevel(int level, int solved) {
        this.titleLabel.setText(Localization.levelLabels[GameState.languageId].toUpperCase() + " " + String.valueOf(level + 1), "");
        this.puzzleCount = 10;
        this.solvedLabel.setText(Localization.solvedLabels[GameState.languageId] + " " + String.valueOf(solved) + " " + Localization.ofLabels[GameState.languageId] + " " + String.valueOf(puzzleCount), "");
        this.coinCounter.setValue(LevelStore.getCoins());
    }

    /**
     * Shows the given value directly, while updateLevel rereads LevelStore instead.
     */
    public final void setCoins(int coins) {
        this.coinCounter.setValue(coins);
    }

    /**
     * Keeps the puzzle count set by updateLevel.
     */
    public final void setSolved(int solved) {
        this.solvedLabel.setText(Localization.solvedLabels[GameState.languageId] + " " + String.valueOf(solved) + " " + Localization.ofLabels[GameState.languageId] + " " + String.valueOf(puzzleCount), "");
    }
}
