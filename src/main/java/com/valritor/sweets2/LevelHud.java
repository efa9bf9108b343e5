/*
 * HUD panel for one level: a beige background, a large value text, a faded title, a coin icon with
 * a count text, and an optional badge. setup builds and lays out everything relative to the given
 * width and height, and must run first, because setCountText reads countLabel and titleLabel. Each
 * text is sized by scaling it until its height is a set fraction of the panel height.
 */
package com.valritor.sweets2;

class LevelHud extends Node {
    boolean showing;
    TextBox valueLabel;
    int level;
    TextBox titleLabel;
    Image badge;
    Image coinIcon;
    TextBox countLabel;

    LevelHud() {
        super();
        this.level = 0;
        this.valueLabel = null;
        this.titleLabel = null;
        this.coinIcon = null;
        this.countLabel = null;
        this.badge = null;
        this.showing = true;
    }

    /**
     * stars and title fill the two main texts. coins feeds the count text, and label, when
     * non-empty, adds the badge.
     */
    public final LevelHud setup(int levelId, float width, float height, String stars, String title, int coins, String label) {
        super.initNode();
        setSize(width, height, true, true);
        this.level = levelId;
        float mfra = 0.5f;
        Node background = new Panel().init(width, height, height * 0.2f, Color.beige, false);
        background.setSize(width, height, true, true);
        background.setPosition(width * mfra, height * mfra);
        addChild(background);
        // Languages 1 and 2 get a slightly smaller value text: 45% of the panel height instead of
        // 47%.
        mfra = GameState.languageId != 1 && GameState.languageId != 2 ? 0.47f : 0.45f;
        this.valueLabel = new TextBox().init(stars, Fonts.bold, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // The scale is target height over current height: a panel 100 high with a value text 20
        // high gives 0.47*100/20 = 2.35.
        this.valueLabel.setScale(height * mfra / this.valueLabel.getHeight(), true, true);
        this.valueLabel.setPivot(0.0f, 1.0f);
        this.valueLabel.setPosition(width * 0.04f, height * 0.62f);
        addChild(this.valueLabel);
        this.valueLabel.setHighlightFromArray(Color.brown);
        this.titleLabel = new TextBox().init(title, Fonts.regular, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.titleLabel.setScale(height * 0.36f / this.titleLabel.getHeight(), true, true);
        this.titleLabel.setPivot(0.0f, 0.5f);
        this.titleLabel.setPosition(width * 0.05f, height * 0.7f);
        this.titleLabel.setAlpha(0.75f, true);
        addChild(this.titleLabel);
        this.titleLabel.setHighlightFromArray(Color.brown);
        // width is reused as the x of the coin column, 0.95*width minus 0.28*height; a 400 by 100
        // panel gives 352.
        width = (width * 0.95f) - (height * 0.28f);
        this.coinIcon = new Image().init(GameState.imageLoader.loadImage("images/coin_full.png", "", 1, FrameSet.counter));
        this.coinIcon.setScale(height * 0.47f / this.coinIcon.getHeight(), true, true);
        this.coinIcon.setPivot(0.5f, 1.0f);
        // The coin icon and the count share this x; the icon's pivot is its bottom centre.
        this.coinIcon.setPosition(width, height * 0.57f);
        addChild(this.coinIcon);
        this.countLabel = new TextBox().init(" ", Fonts.regular, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // The count text height is 85% of the title's, so the title must be laid out first.
        this.countLabel.setScale((this.titleLabel.getHeight() * 0.85f) / this.countLabel.getHeight(), true, true);
        this.countLabel.setPivot(0.5f, 0.5f);
        this.countLabel.setPosition(width, height * 0.73f);
        // Called before addChild; it only needs countLabel and titleLabel, which already exist.
        setCountText(coins, "");
        addChild(this.countLabel);
        this.countLabel.setHighlightFromArray(Color.brown);
        if (label.length() > 0) {
            this.badge = new Image().init(GameState.imageLoader.loadImage("nuts_square_white_16.png", "", 1, FrameSet.counter));
            TextBox badgeLabel = new TextBox().init(label, Fonts.bold, 1.0f, 1, false, false, 0.0f, 0.0f, "");
            badgeLabel.setHighlightFromArray(Scale.red);
            this.badge.setSize(badgeLabel.getWidth() * 1.05f, badgeLabel.getHeight() * 0.9f, true, true);
            badgeLabel.setPosition(this.badge.getWidth() * 0.5f, this.badge.getHeight() * 0.54f);
            this.badge.addChild(badgeLabel);
            // The badge scale is the smaller of two ratios. Its height is capped by the value text
            // top plus 7.5% of the panel height, and its width by the room left of the coin icon
            // minus 5% of the height.
            this.badge.setScale(MathUtil.min(((this.valueLabel.getTop() + (height * 0.075f)) / this.badge.getHeight()), ((this.coinIcon.getLeft() - (height * 0.05f)) / this.badge.getWidth())), true, true);
            this.badge.setPivot(0.0f, 0.85f);
            this.badge.setPosition(height * 0.05f, this.valueLabel.getTop());
            addChild(this.badge);
        }
        return this;
    }

    /**
     * An explicit label wins. Otherwise a positive count is shown as a number, and zero or less
     * shows the localized free text for the current language.
     */
    public final void setCountText(int count, String label) {
        String text = label;
        if (text.length() <= 0) {
            text = Localization.freeLabels[GameState.languageId];
            if (count > 0) {
                text = String.valueOf(count);
            }
        }
        this.countLabel.setText(text, "");
        this.countLabel.setScale((this.titleLabel.getHeight() * 0.85f) / this.countLabel.getHeight(), true, true);
        // When the count passes the HUD's right edge, it is rescaled from twice the space between
        // its x and that edge, because its 0.5 pivot centres it on x.
        if (this.countLabel.getRight() > getWidth())
            this.countLabel.setScale(2.0f * ((getWidth() - this.countLabel.getX()) / this.countLabel.getWidth()), true, true);
    }
}
