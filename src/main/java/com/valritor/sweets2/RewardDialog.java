package com.valritor.sweets2;

/**
 * The daily bonus (in a level; HelpPanel on the main menu): the bonus note, the coins it gave
 * and an OK button.
 */
class RewardDialog extends RibbonDialog {
	@Override
	public RewardDialog init(float width, float height, String title, ButtonListener listener, boolean decoration) {
		super.init(width, height, title, listener, decoration);
		addButton("ok", new Image().init(GameState.imageLoader.load("images/btn_ok.png", "", 1, FrameSet.counter)));

		float fw = footer.getWidth();
		float fh = footer.getHeight();
		float lineScale = (Screen.height() * 0.03F) / Fonts.regular.getLineHeight();

		// bonus delivered, at the top
		TextBox headLabel = new TextBox().init(Messages.bonusDelivered[GameState.languageId], Fonts.regular, lineScale, 2, false, false, fw, 0, "");
		headLabel.setHighlightFromArray(Color.brown);
		headLabel.setScale(MathUtil.min(1.0F, (fh * 0.3F) / headLabel.getHeight()), true, true);
		headLabel.setOrigin(0.5F, 0.0F);
		headLabel.setPosition(fw * 0.5F, 0);
		footer.addChild(headLabel);

		// collect your prize, at the bottom
		TextBox noteLabel = new TextBox().init(Messages.collectPrize[GameState.languageId], Fonts.body, lineScale, 2, false, false, fw, 0, "");
		noteLabel.setHighlightFromArray(Color.brown);
		noteLabel.setScale(MathUtil.min(1.0F, (fh * 0.3F) / noteLabel.getHeight()), true, true);
		noteLabel.setOrigin(0.5F, 1.0F);
		noteLabel.setPosition(fw * 0.5F, fh);
		footer.addChild(noteLabel);

		// the coins, with the coin beside them, centred between the two
		float rowY = fh * 0.5F;
		Image coinIcon = new Image().init(GameState.imageLoader.load("images/coin_full.png", "", 1, FrameSet.counter));
		coinIcon.setScale((fh * 0.3F) / coinIcon.getHeight(), true, true);
		coinIcon.setOrigin(0.0F, 0.5F);
		footer.addChild(coinIcon);
		TextBox amountLabel = new TextBox().init("+" + String.valueOf(LevelStore.bonusCoins), Fonts.bold, 1, 1, false, false, 0, 0, "");
		amountLabel.setHighlightFromArray(Color.brown);
		amountLabel.setScale((fh * 0.25F) / amountLabel.getHeight(), true, true);
		amountLabel.setOrigin(0.0F, 0.5F);
		footer.addChild(amountLabel);
		float gap = coinIcon.getWidth() * 0.15F;
		float left = (fw - amountLabel.getWidth() - gap - coinIcon.getWidth()) * 0.5F;
		amountLabel.setPosition(left, rowY);
		coinIcon.setPosition(amountLabel.getRight() + gap, rowY);
		return this;
	}
}
