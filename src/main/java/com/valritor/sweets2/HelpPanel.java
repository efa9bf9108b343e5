package com.valritor.sweets2;

/**
 * The daily bonus dialog as the main menu names it.
 */
class HelpPanel extends RewardDialog {
	@Override
	public final HelpPanel init(float width, float height, String title, ButtonListener listener, boolean decoration) {
		super.init(width, height, title, listener, decoration);
		return this;
	}
}
