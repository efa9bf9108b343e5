/*
 * Confirmation dialog with a single "ok" button and one message line placed in the footer of the
 * RibbonDialog base. initDialog must run before updateText, because messageLabel stays null until
 * then.
 */
package com.valritor.sweets2;

class ConfirmDialog extends RibbonDialog {
	TextBox messageLabel;

	ConfirmDialog() {
		super();
		this.messageLabel = null;
	}

	public final ConfirmDialog initDialog(float width, float height, String title, String message,
			ButtonListener dialogListener, boolean overlay) {
		// The base init runs first; the message label below is sized and placed from the footer's
		// width and height.
		super.init(width, height, title, dialogListener, overlay);
		addButton("ok",
				new Image().init(GameState.imageLoader.loadImage("images/btn_ok.png", "", 1, FrameSet.counter)));
		// The scale makes one line of the regular font 3.5% of the screen height: a screen 1000
		// high with a line height of 50 gives 35/50 = 0.7.
		this.messageLabel = new TextBox().init(message, Fonts.regular,
				((Screen.height() * 0.035f) / Fonts.regular.getLineHeight()), 2, false, false, footer.getWidth(), 0, "");
		this.messageLabel.setHighlightFromArray(Color.brown);
		// x is half the footer width, y is 40% of its height.
		this.messageLabel.setPosition(footer.getWidth() * 0.5f, footer.getHeight() * 0.4f);
		footer.addChild(this.messageLabel);

		return this;
	}

	public final void updateText(String title, String message) {
		this.messageLabel.setText(message, "");
		setTitle(title);
	}
}
