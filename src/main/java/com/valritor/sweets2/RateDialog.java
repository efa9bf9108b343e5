package com.valritor.sweets2;

/**
 * Asks for a rating with the coins it gives: "rate" rates, "close" asks again later.
 */
class RateDialog extends RibbonDialog {
	TextBox messageLabel = null;

	@Override
	public final RateDialog init(float width, float height, String title, ButtonListener listener, boolean decoration) {
		super.init(width, height, title, listener, decoration);
		float buttonWidth = (width - Screen.getUnit() * 0.02F) * 0.5F;
		addButton("rate", labelButton(Localization.rate[GameState.languageId], "images/btn_bg_green.png", buttonWidth));
		addButton("close", labelButton(Localization.remindLater[GameState.languageId], "images/btn_bg_red.png", buttonWidth));

		// the request, the reward with its amount in %1 and the closing line; each fragment brings
		// its own separator
		String text = Localization.rateRequest[GameState.languageId]
				+ Geometry.format(Localization.rateReward[GameState.languageId], new String[]{"25"})
				+ Localization.rateOpinion[GameState.languageId];
		messageLabel = new TextBox().init(text, Fonts.regular, (Screen.height() * 0.035F) / Fonts.regular.getSpaceWidth(),
				2, false, false, footer.getWidth(), 0, "");
		messageLabel.setHighlightFromArray(Color.brown);
		messageLabel.setScale(MathUtil.min(1.0F, (footer.getHeight() * 0.95F) / messageLabel.getHeight()), true, true);
		messageLabel.setPosition(footer.getWidth() * 0.5F, footer.getHeight() * 0.5F);
		footer.addChild(messageLabel);
		return this;
	}
}
