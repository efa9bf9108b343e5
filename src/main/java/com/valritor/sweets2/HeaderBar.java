package com.valritor.sweets2;

/**
 * Top bar holding the level title, a moves line, back and settings buttons and a coin progress
 * bar. It handles taps on the buttons and the bar.
 */
class HeaderBar extends Actor implements Touchable {
    GameListener listener = null;
    TextBox titleLabel = null;
    TextBox statsLabel = null;
    Actor backButton = null;
    Actor settingsButton = null;
    ProgressBar progressBar = null;
    int remaining = 0;

    public final HeaderBar build(float width, float height, GameListener gameListener) {
        init();
        setSize(width, height, true, true);
        this.listener = gameListener;
        Image bg = new Image().init(GameState.imageLoader.loadImage("images/bg_header_2.png", "", 1, FrameSet.counter));
        // Scales the background to cover the width and so that 66% of its height fills the bar. It
        // is then enlarged further if needed to reach the top inset.
        bg.scaleBy(MathUtil.max(height / (bg.getHeight() * 0.66f), width / bg.getWidth()), true, true);
        if (bg.getHeight() < Screen.topInset() + height) {
            bg.scaleBy((Screen.topInset() + height) / bg.getHeight(), true, true);
        }
        bg.setAnchor(0.5f, 1.0f);
        bg.setPosition(width * 0.5f, height);
        addChildAt(bg, -2);
        TextBox title = new TextBox().init("", Fonts.header, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.titleLabel = title;
        title.setText(Localization.levelLabels[GameState.languageId].toUpperCase() + " 99", "");
        // Size comes from this sample text's height: 30% of the bar height times Layout.scale.
        this.titleLabel.scaleBy((Layout.scale * (height * 0.3f)) / this.titleLabel.getHeight(), true, true);
        this.titleLabel.setAnchor(0.5f, 0.0f);
        this.titleLabel.setPosition(width * 0.5f, height * 0.08f);
        addChild(this.titleLabel);
        TextBox stats = new TextBox().init("", AppMain.session, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.statsLabel = stats;
        stats.setText(Localization.movesLabels[GameState.languageId] + " 0 " + Localization.remainingLabels[GameState.languageId] + " 10", "");
        this.statsLabel.scaleBy((height * 0.22f) / this.statsLabel.getHeight(), true, true);
        this.statsLabel.setAnchor(0.5f, 0.0f);
        this.statsLabel.setPosition(width * 0.5f, this.titleLabel.getBottom() - (this.titleLabel.getHeight() * 0.2f));
        addChild(this.statsLabel);
        Actor back = new Actor().init();
        this.backButton = back;
        back.setSize(0.55f * height, 0.75f * height, true, true);
        this.backButton.setPosition(height * 0.1f, 0.0f);
        this.backButton.setAnchor(0.0f, 0.0f);
        addChild(this.backButton);
        Actor btn = new Image().init(GameState.imageLoader.loadImage("images/btn_back.png", "", 1, FrameSet.counter));
        btn.scaleBy((0.45f * height) / btn.getHeight(), true, true);
        btn.setAnchor(0.0f, 0.0f);
        btn.setPosition(0.0f, height * 0.1f);
        this.backButton.addChild(btn);
        Actor btn2 = new Actor().init();
        this.settingsButton = btn2;
        // The settings button copies the back button's size and sits directly to its right.
        btn2.setSize(this.backButton.getWidth(), this.backButton.getHeight(), true, true);
        this.settingsButton.setAnchor(0.0f, 0.0f);
        this.settingsButton.setPosition(this.backButton.getRight(), 0.0f);
        addChild(this.settingsButton);
        Actor settingsIcon = new Image().init(GameState.imageLoader.loadImage("images/btn_settings.png", "", 1, FrameSet.counter));
        settingsIcon.scaleBy((0.45f * height) / settingsIcon.getHeight(), true, true);
        settingsIcon.setAnchor(0.0f, 0.0f);
        settingsIcon.setPosition(0.0f, height * 0.1f);
        this.settingsButton.addChild(settingsIcon);
        ProgressBar pb = new ProgressBar().init(0.42f * height);
        this.progressBar = pb;
        pb.setAnchor(1.0f, 0.0f);
        this.progressBar.setPosition(width - (height * 0.05f), 0.1f * height);
        this.progressBar.setValue(LevelStore.getCoins());
        addChild(this.progressBar);
        float panelWidth = MathUtil.max(this.titleLabel.getWidth(), this.statsLabel.getWidth()) * 1.5f;
        // Keep the centered panel clear of the progress bar on the right.
        if ((width + panelWidth) * 0.5f > this.progressBar.getLeft() - (this.progressBar.getWidth() * 0.1f)) {
            // Half the panel may reach only to 10% of the bar's width left of the bar. Width 400,
            // bar left 300 and bar width 100 give a 290 edge and a 180-wide panel.
            panelWidth = (this.progressBar.getLeft() - (this.progressBar.getWidth() * 0.1f)) - (width * 0.5f);
            panelWidth *= 2.0f;
        }
        float pH = (this.statsLabel.getBottom() - this.titleLabel.getTop()) * 1.05f;
        float y = (this.statsLabel.getBottom() + this.titleLabel.getTop()) * 0.5f;
        Actor panel1 = new Panel().init(panelWidth, pH, pH * 0.5f, Color.orange, false);
        // The outline is larger than the fill by 10% of the inner height in each dimension. Both
        // radii are half the height, giving rounded ends. The outline is added behind the fill.
        float border = 0.05f * pH * 2.0f;
        float outerHeight = pH + border;
        Actor panel2 = new Panel().init(panelWidth + border, outerHeight, outerHeight * 0.5f, Color.darkOrange, false);
        panel1.setPosition(this.titleLabel.getX(), y);
        addChildAt(panel1, -1);
        panel2.setPosition(panel1.getX(), panel1.getY());
        addChildAt(panel2, -2);
        return this;
    }

    @Override
    public final boolean handleInput() {
        // Only the first touch is checked, and the first matching control wins. Returning true
        // consumes the touch.
        if (Input.touchHit(0) != 0) {
            if (this.backButton.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState.assets.playSound(AppMain.zeroIndex, -1, 1.0f);
                this.listener.onMusicToggle(true);
                return true;
            } else if (this.settingsButton.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState.assets.playSound(AppMain.zeroIndex, -1, 1.0f);
                this.listener.onPauseToggle(true);
                return true;
            } else if (this.progressBar.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState.assets.playSound(AppMain.zeroIndex, -1, 1.0f);
                this.listener.onSoundToggle(true);
                return true;
            }
        }
        return false;
    }

    /**
     * level is zero-based and shown as level + 1. remaining resets to 10 and coins are reread.
     */
    public final void updateLevel(int level, int moves) {
        TextBox textBox = this.titleLabel;
        textBox.setText(Localization.levelLabels[GameState.languageId].toUpperCase() + " " + String.valueOf(level + 1), "");
        this.remaining = 10;
        TextBox textBox2 = this.statsLabel;
        textBox2.setText(Localization.movesLabels[GameState.languageId] + " " + String.valueOf(moves) + " " + Localization.remainingLabels[GameState.languageId] + " " + String.valueOf(remaining), "");
        this.progressBar.setValue(LevelStore.getCoins());
    }

    public final void setProgress(int amount) {
        this.progressBar.setValue(amount);
    }

    /**
     * Keeps the remaining count set by updateLevel.
     */
    public final void setMoves(int moves) {
        TextBox textBox = this.statsLabel;
        textBox.setText(Localization.movesLabels[GameState.languageId] + " " + String.valueOf(moves) + " " + Localization.remainingLabels[GameState.languageId] + " " + String.valueOf(remaining), "");
    }
}
