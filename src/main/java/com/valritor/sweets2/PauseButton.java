package com.valritor.sweets2;

/**
 * The coin shop: one row a coin pack (coins, name, badge, price); tapping row i closes the shop
 * and tells the listener "i". "close" leaves without buying.
 */
class PauseButton extends RibbonDialog {
	LevelHud[] rows = new LevelHud[4]; // the packs, top to bottom

	@Override
	public final PauseButton init(float width, float height, String title, ButtonListener listener, boolean decoration) {
		super.init(width, height, title, listener, decoration);
		addButton("close", labelButton(Localization.close[GameState.languageId], "images/btn_bg_red.png", width * 0.6F));

		float fw = footer.getWidth();
		float fh = footer.getHeight();
		float gap = fh * 0.03F;
		float rowHeight = MathUtil.min((fh - gap * (rows.length - 1)) / rows.length, fw * 0.3F);
		// the stack is centred in the footer
		float top = (fh - rowHeight * rows.length - gap * (rows.length - 1)) * 0.5F;
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new LevelHud().setup(i, fw, rowHeight, String.valueOf(LevelStore.scores[i]),
					Messages.packTitles[GameState.languageId][i], 0, Messages.packBadges[GameState.languageId][i]);
			rows[i].setCountText(0, LevelStore.packNames[i]);
			rows[i].setOrigin(0.5F, 0.0F);
			rows[i].setPosition(fw * 0.5F, top + i * (rowHeight + gap));
			footer.addChild(rows[i]);
		}
		return this;
	}

	@Override
	public final boolean handleInput() {
		// back and the close button come first
		if (super.handleInput()) {
			return true;
		}
		if (Input.touchHit(0) != 0) {
			for (int i = 0; i < rows.length; i++) {
				if (rows[i].contains(Input.touchX(0), Input.touchY(0))) {
					GameState.assets.play(AppMain.clickSound, -1, 1.0F);
					animateOpen(false);
					if (listener != null) {
						listener.onButtonClick(this, String.valueOf(i));
					}
					return true;
				}
			}
		}
		return false;
	}
}
