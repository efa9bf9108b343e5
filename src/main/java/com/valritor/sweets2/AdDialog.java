package com.valritor.sweets2;

/**
 * Offers another app: its title on the ribbon, its message (and reward) in the panel. "install"
 * takes the offer, "pause ad" declines it for a while.
 */
class AdDialog extends RibbonDialog {
	TextBox messageLabel = null;

	public final AdDialog init(float width, float height, String title, String text, ButtonListener listener, boolean decoration) {
		super.init(width, height, title, listener, decoration);
		float buttonWidth = (width - Screen.getUnit() * 0.02F) * 0.5F;
		addButton("install", labelButton(Localization.install[GameState.languageId], "images/btn_bg_green.png", buttonWidth));
		addButton("pause ad", labelButton(Localization.close[GameState.languageId], "images/btn_bg_red.png", buttonWidth));

		setText(text);
		return this;
	}

	/**
	 * Replaces the message, wrapped to the footer and shrunk to fit it.
	 */
	public final void setText(String text) {
		if (messageLabel != null) {
			footer.removeChild(messageLabel);
		}
		messageLabel = footerMessage(text);
	}
}
