package com.valritor.sweets2;

/**
 * Asks for a rating with the coins it gives: "rate" rates, "close" asks again later.
 */
class RateDialog extends RibbonDialog {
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
		footerMessage(text);
		return this;
	}
}
