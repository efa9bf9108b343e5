package com.valritor.sweets2;

/**
 * The dialog after a finished puzzle: the praise on the ribbon, the stars earned and, when the
 * level gave coins, the reward with the note that the next level is unlocked. "next" plays on,
 * "menu" leaves.
 */
class HintButton extends RibbonDialog {
	Image[] starIcons = new Image[3]; // the stars, dimmed when not earned
	TextBox rewardLabel = null; // "+coins"
	Image coinIcon = null; // beside the reward
	TextBox unlockLabel = null; // next level is unlocked

	@Override
	public final HintButton init(float width, float height, String title, ButtonListener listener, boolean decoration) {
		super.init(width, height, title, listener, decoration);
		addButton("next", new Image().init(GameState.imageLoader.load("images/btn_next.png", "", 1, FrameSet.counter)));
		addButton("menu", new Image().init(GameState.imageLoader.load("images/btn_menu.png", "", 1, FrameSet.counter)));

		float fw = footer.getWidth();
		float fh = footer.getHeight();
		float starSize = MathUtil.min(fh * 0.4F, fw / 3.5F);
		for (int i = 0; i < starIcons.length; i++) {
			starIcons[i] = new Image().init(GameState.imageLoader.load("images/star.png", "", 1, FrameSet.counter));
			starIcons[i].setScale(starSize / starIcons[i].getHeight(), true, true);
			footer.addChild(starIcons[i]);
		}

		rewardLabel = new TextBox().init("+0", Fonts.bold, 1, 1, false, false, 0, 0, "");
		rewardLabel.setHighlightFromArray(Color.brown);
		rewardLabel.setOrigin(0.0F, 0.5F);
		footer.addChild(rewardLabel);

		coinIcon = new Image().init(GameState.imageLoader.load("images/coin_full.png", "", 1, FrameSet.counter));
		coinIcon.setScale((fh * 0.22F) / coinIcon.getHeight(), true, true);
		coinIcon.setOrigin(0.0F, 0.5F);
		footer.addChild(coinIcon);

		unlockLabel = new TextBox().init(Localization.nextLevel[GameState.languageId], Fonts.regular,
				(Screen.height() * 0.03F) / Fonts.regular.getLineHeight(), 2, false, false, fw, 0, "");
		unlockLabel.setHighlightFromArray(Color.brown);
		unlockLabel.setScale(MathUtil.min(1.0F, (fh * 0.28F) / unlockLabel.getHeight()), true, true);
		unlockLabel.setOrigin(0.5F, 1.0F);
		unlockLabel.setPosition(fw * 0.5F, fh);
		footer.addChild(unlockLabel);

		setCount(false, 3, 0);
		return this;
	}

	/**
	 * Shows stars of the three as earned and, when coins is above 0, the reward and the unlock
	 * note; show opens the dialog (nothing else does).
	 */
	public final void setCount(boolean show, int stars, int coins) {
		float fw = footer.getWidth();
		float fh = footer.getHeight();
		boolean reward = coins > 0;

		// the stars stand alone in the middle, or at the top above the reward
		float starY = reward ? starIcons[0].getHeight() * 0.5F : fh * 0.5F;
		for (int i = 0; i < starIcons.length; i++) {
			starIcons[i].setColor(i < stars ? null : Scale.darkGray);
			starIcons[i].setPosition(fw * 0.5F + (i - 1) * starIcons[i].getWidth() * 1.1F, starY);
		}

		rewardLabel.setVisible(reward);
		coinIcon.setVisible(reward);
		unlockLabel.setVisible(reward);
		if (reward) {
			rewardLabel.setText("+" + String.valueOf(coins), "");
			rewardLabel.setScale((fh * 0.2F) / rewardLabel.getHeight(), true, true);
			// the amount and the coin are centred as a pair under the stars
			float gap = coinIcon.getWidth() * 0.15F;
			float left = (fw - rewardLabel.getWidth() - gap - coinIcon.getWidth()) * 0.5F;
			float rowY = starIcons[0].getBottom() + (unlockLabel.getTop() - starIcons[0].getBottom()) * 0.5F;
			rewardLabel.setPosition(left, rowY);
			coinIcon.setPosition(rewardLabel.getRight() + gap, rowY);
		}

		if (show) {
			animateOpen(true);
		}
	}
}
