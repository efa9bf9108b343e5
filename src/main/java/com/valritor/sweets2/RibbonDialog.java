package com.valritor.sweets2;

abstract class RibbonDialog extends Node implements Touchable, MessageListener {
	ButtonListener listener = null;
	float width = 0f;
	float height = 0f;
	Image ribbon = null;
	TextBox titleLabel = null;
	Node buttonRow = null;
	Node footer = null;
	ButtonList buttons = new ButtonList().init(); // buttons in the row
	StringList buttonIds = new StringList().init(); // id's for the buttons in the row
	boolean dismissed = false;
	Fade animation = null;
	boolean opening = false;

	@Override
	public void onEvent(Event eventData, Actor source) {

		if (eventData == animation && opening == false) {
			// close animation is done, stop taking touches and restore the size
			setTouchable(false);
			setSize(width, height, true, true);
			// notify parent we're hidden
			if (getParent() != null) {
				getParent().onHide(this);
			}
		}
	}

	@Override
	public boolean handleInput() {
		if (dismissed == true) {
			return true;
		} else if (Input.keyDown(27) != 0 || Input.buttonState(6, 0) != 0 || GameState.scene.takeBackPress(false)) {
			// got back while we're open, cancel
			animateOpen(false);
			if (listener != null) {
				listener.onButtonClick(this, "");
			}
			return true;
		} else if (Input.touchHit(0) != 0) {
			// check buttons for selection
			for (int i = 0; i < (buttons.size()); i++) {
				Node button = buttons.get(i);
				if (button.hitTest(Input.touchX(0), Input.touchY(0))) {
					// audio
					GameState.assets.play(AppMain.clickSound, -1, 1.0F);
					// hide the dialog
					animateOpen(false);
					// notify listener and exit
					if (listener != null) {
						listener.onButtonClick(this, buttonIds.get(i));
					}
					return true;
				}
			}
		}
		return false;
	}

	public RibbonDialog init(float w, float h, String title, ButtonListener listen, boolean backgroundDecoration) {
		// setup an empty dialog
		super.init();
		setSize(w, h, true, true);
		listener = listen;
		width = w;
		height = h;

		// load the ribbon image
		ribbon = new Image().init(GameState.imageLoader.load("images/ribbon.png", "", 1, FrameSet.counter));
		// scale the ribbon slightly wider than the dialog
		ribbon.scale((w * 1.05F) / ribbon.getWidth(), true, true);
		ribbon.setAnchor(0.5F, 0);
		ribbon.setPosition(w * 0.5F, 0);
		addChildAt(ribbon, 1);

		// title label
		titleLabel = new TextBox().init("", Fonts.defaultFont, 1, 1, false, false, 0, 0, "");
		titleLabel.setPosition(ribbon.getWidth() * 0.5F, ribbon.getHeight() * 0.35F);
		ribbon.addChild(titleLabel);
		setTitle(title);

		// button row
		buttonRow = new Node().init();
		buttonRow.setSize(10, Screen.getUnit() * 0.085F, true, true);
		buttonRow.setAnchor(0.5F, 1);
		buttonRow.setPosition(w * 0.5F, h);
		addChildAt(buttonRow, 1);

		// preferred distance from the top and bottom
		float panelY = ribbon.getHeight() * 0.42F;
		float panelHeight = h - (panelY) - buttonRow.getHeight() * 0.4F;

		// setup backgrounds
		float edge = Screen.getUnit() * 0.01F;
		float cornerRadius = (w - edge * 2) * 0.1F + edge;

		Node bgPanel = new Panel().init(w, panelHeight, cornerRadius, Color.darkOrange, false);
		bgPanel.setAnchor(0.5F, 0);
		bgPanel.setPosition(w * 0.5F, panelY);
		addChild(bgPanel);

		Node innerPanel = new Panel().init(bgPanel.getWidth(), bgPanel.getHeight(), cornerRadius, Color.orange, false);

		innerPanel.setAnchor(0.5F, 0);
		innerPanel.setPosition(w * 0.5F, bgPanel.getY() - Screen.getUnit() * 0.005F);
		addChild(innerPanel);

		Node borderPanel = new Panel().init(innerPanel.getWidth() - edge * 2, innerPanel.getHeight() - edge * 2, cornerRadius - edge, Color.cream, false);
		borderPanel.setPosition(innerPanel.getWidth() * 0.5F, innerPanel.getHeight() * 0.5F);
		innerPanel.addChild(borderPanel);

		// create the footer
		footer = new Node().init();
		float fy = ribbon.getBottom() - ribbon.getHeight() * 0.05F;
		float fh = buttonRow.getTop() - buttonRow.getHeight() * 0.1F;
		if (backgroundDecoration == true) {
			// leave room above the backdrop decoration
			Image dec = new Image().init(GameState.imageLoader.load("images/bg_sweets_rounded.png", "", 1, FrameSet.counter));
			dec.scale((borderPanel.getWidth() / dec.getWidth()), true, true);
			dec.setAnchor(0.5F, 1);
			dec.setPosition(borderPanel.getWidth() * 0.5F, borderPanel.getHeight());
			borderPanel.addChild(dec);

			dec.setScale(0.35F, true, true);
			fh = innerPanel.getBottom() - edge - dec.getHeight() * 0.6F;
		}
		footer.setSize(borderPanel.getWidth() * 0.9F, fh - fy, true, true);
		footer.setAnchor(0.5F, 0);
		footer.setPosition(w * 0.5F, fy);
		addChild(footer);

		return this;
	}

	public final void addButton(String id, Node button) {
		// add the button, left-most first, distributed evenly across the
		// existing buttons
		if (buttons.contains(button) == false) {
			if (buttonIds.contains(id)) {
				AppConstants.log("ERROR: Button id " + id + " is not unique");
			}
			buttons.add(button);
			buttonIds.add(id);

			// scale to the size of button row
			button.scale((buttonRow.getHeight() / button.getHeight()), true, true);
			buttonRow.addChild(button);

			// first button: center
			if ((buttons.size()) == 1) {
				buttonRow.setSize(button.getWidth(), buttonRow.getHeight(), false, false);
				button.setPosition(buttonRow.getWidth() * 0.5F, buttonRow.getHeight() * 0.5F);
			} else {
				// position to the right
				button.setPosition(buttonRow.getWidth() + Screen.getUnit() * 0.02F + button.getWidth() * 0.5F, buttonRow.getHeight() * 0.5F);
				buttonRow.setSize(button.getRight(), buttonRow.getHeight(), false, false);
			}
		}
	}

	public final void setTitle(String text) {
		titleLabel.setText(text, "");
		titleLabel.scale(MathUtil.min((ribbon.getWidth() * 0.65F) / titleLabel.getWidth(), (ribbon.getHeight() * 0.4F) / titleLabel.getHeight()), true, true);
	}

	public void animateOpen(boolean open) {
		// open/close the dialog with an animation
		if (animation != null) {
			stopAction(animation);
		}

		dismissed = !open;
		opening = open;

		if (open) {
			// show
			setTouchable(true);
			scale(0.1F, true, true);
			animation = new Fade().init(10, 250, this, 23);
			runAction(animation);

			// notify parent that we're showing
			if (getParent() != null) {
				getParent().onShow(this, getShowDelay());
			}
		} else {
			// hide
			animation = new Fade().init(0.1F, 250, this, 22);
			runAction(animation);

		}

		if (listener != null) {
			listener.setPaused(open);
		}
	}

	/**
	 * A message in the footer: wrapped to its width, shrunk to fit its height, centred in it.
	 */
	public final TextBox footerMessage(String text) {
		TextBox label = new TextBox().init(text, Fonts.regular, (Screen.height() * 0.035F) / Fonts.regular.getLineHeight(),
				2, false, false, footer.getWidth(), 0, "");
		label.setHighlightFromArray(Color.brown);
		label.setScale(MathUtil.min(1.0F, (footer.getHeight() * 0.95F) / label.getHeight()), true, true);
		label.setPosition(footer.getWidth() * 0.5F, footer.getHeight() * 0.5F);
		footer.addChild(label);
		return label;
	}

	/**
	 * A button with a word in capitals on the given background, as wide as buttonWidth and as
	 * tall as the button row.
	 */
	public final LabelPairBox labelButton(String text, String image, float buttonWidth) {
		LabelPairBox button = new LabelPairBox().init(text.toUpperCase(), Fonts.label, Scale.white, Scale.white,
				GameState.imageLoader.load(image, "", 1, FrameSet.counter), 44, 44, 46, 46, false, 0.5f, 0.8f);
		button.setSize(buttonWidth, buttonRow.getHeight(), true, true);
		return button;
	}
}
