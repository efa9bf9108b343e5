/*
 * Builds and runs the main menu. buildLayout creates the background art, a hidden dimmer, the
 * play, settings and globe buttons, a hidden settings dialog and, for one level state, a promotion
 * panel, all sized from getUnit and getWidth. handleInput routes back presses and touches,
 * onResume pays a timed coin bonus and shows a dialog for it, and the store callbacks turn result
 * types into localized messages. Dialogs are added hidden at fixed child indexes and shown with
 * animateOpen; buildLayout must run before input or pause handling, because both use the actors it
 * builds.
 */
package com.valritor.sweets2;

/**
 * Main menu scene. Touches go to the play button, then the promotion panel, then the settings
 * button, then the globe button; the first one hit consumes the touch.
 */
class MainMenuScreen extends GameScene implements ButtonListener, GridListener, MessageListener {
	/**
	 * Created on the first showMessage call and reused after that.
	 */
	ConfirmDialog messagePanel = null;
	public final MainMenuScreen buildLayout() {
		super.init();
		Image background = new Image().setImage(GameState.imageLoader.load("images/bg_gradient.png", "", 1, FrameSet.counter));
		background.setSize(getWidth(), getHeight(), true, true);
		background.setOrigin(0.0F, 0.0F);
		addActor(background);
		// The header band is 12.5% of the unit tall.
		float headerHeight = (0.1F * getUnit()) * 1.25F;
		Image header = new Image().setImage(GameState.imageLoader.load("images/bg_header_2.png", "", 1, FrameSet.counter));
		// The header is scaled so that 66% of the art matches the band height, or so that it spans
		// the full width if that needs more. If it is still shorter than the top inset plus the
		// band, it is scaled up to cover both.
		header.setScale(MathUtil.max((headerHeight / (0.66F * header.getHeight())), (getWidth() / header.getWidth())), true, true);
		if (header.getHeight() < (getTop() + headerHeight)) {
			header.setScale(((getTop() + headerHeight) / header.getHeight()), true, true);
		};
		header.setOrigin(0.5F, 1.0F);
		header.setPosition((0.5F * getWidth()), (headerHeight + getTop()));
		addActor(header);
		Image sweets = new Image().setImage(GameState.imageLoader.load("images/bg_sweets.png", "", 1, FrameSet.counter));
		// The sweets strip is 25% of the unit tall and is widened to the full screen width if it
		// comes out narrower.
		sweets.setScale(((0.25F * getUnit()) / sweets.getHeight()), true, true);
		if (sweets.getWidth() < getWidth()) {
			sweets.setScale((getWidth() / sweets.getWidth()), true, true);
		};
		sweets.setOrigin(0.5F, 1.0F);
		sweets.setPosition((0.5F * getWidth()), getHeight());
		addActor(sweets);
		// The dimmer spans the screen at child index 10, and setPaused toggles its checked state.
		dimmer = new CheckBox().initChecked(true);
		dimmer.setSize(getWidth(), getHeight(), true, true);
		dimmer.setPosition((getWidth() * 0.5F), (getHeight() * 0.5F));
		addChildAt(dimmer, 10);
		dimmer.setVisible(false);
		playButton = new TextButton().setText(Localization.playLabels[GameState.languageId]);
		// longer titles get a smaller relative height, but never below 10% of the unit
		float titleFactor = MathUtil.max((0.15F - ((Localization.playLabels[GameState.languageId].length() - 1) * 0.02F)), 0.1F);
		// A 3-letter label gives a factor of 0.11. The scale is the smaller of that share of the
		// unit over the button height and 80% of the width over the button width, so long labels
		// still fit across the screen.
		float titleScale = MathUtil.min(((getUnit() * titleFactor) / playButton.getHeight()), ((getWidth() * 0.8F) / playButton.getWidth()));
		playButton.setScale(titleScale, true, true);
		playButton.setPosition((getWidth() * 0.5F), (getTop() + (0.35F * getUnit())));
		addActor(playButton);
		settingsButton = new Image().setImage(GameState.imageLoader.load("images/btn_settings.png", "", 1, FrameSet.counter));
		settingsButton.setOrigin(0.0F, 0.5F);
		settingsButton.setScale(((0.065F * getUnit()) / settingsButton.getHeight()), true, true);
		addActor(settingsButton);
		globeButton = new Image().setImage(AdManager.loadImage("images/btn_globe.png", 1, FrameSet.counter));
		globeButton.setOrigin(1.0F, 0.0F);
		globeButton.setScale(((0.065F * getUnit()) / globeButton.getHeight()), true, true);
		globeButton.setPosition((0.98F * getWidth()), (getTop() + (0.02F * getWidth())));
		addActor(globeButton);
		// This position is set after the globe button because its y is taken from the globe
		// button's vertical middle.
		settingsButton.setPosition((0.02F * getWidth()), (globeButton.getY() + (0.5F * globeButton.getHeight())));
		// Child index 11 keeps the settings dialog above the dimmer at 10.
		settingsDialog = new CreditsScreen().layout((0.4F * getUnit()), (0.55F * getUnit()), this, false);
		settingsDialog.setPosition((0.5F * getWidth()), (getTop() + (0.5F * getUnit())));
		addChildAt(settingsDialog, 11);
		settingsDialog.setVisible(false);
		float promoY = (getTop() + (0.65F * getUnit()));
		float promoHeight = (getUnit() * 0.2F);
		// The promotion panel exists only when level 1 has status 1; in every other case promoPanel
		// stays null.
		if ((LevelStore.readLevelStatus(1) == 1)) {
			promoPanel = new AvatarPanel().layout((0.43F * getUnit()), promoHeight);
			promoPanel.setPosition((0.5F * getWidth()), promoY);
			addActor(promoPanel);
			// If the avatar is not ready, an action is run with this scene as its listener so that
			// onEvent can try again.
			if ((promoPanel.loadAvatar() == false)) {
				runAction(new ActionEvent().init(500, 1, this, true));
			};
		};
		return this;
	}
	AvatarPanel promoPanel = null;
	CreditsScreen settingsDialog = null;
	CheckBox dimmer = null;
	TextButton playButton = null;
	Image settingsButton = null;
	Image globeButton = null;
	HelpPanel bonusDialog = null;
	@Override
	public final void onButtonClick(RibbonDialog dialog, String text) {
	}
	@Override
	public final void onEvent(Event event, Actor actor) {
		// Tries the avatar again, and handles the event only once loadAvatar succeeds.
		if ((promoPanel.loadAvatar())) {
			handleEvent(event);
		};
	}
	@Override
	public final void onEnter() {
		super.onEnter();
		GameState.assets.playMusic(AppMain.menuMusic, 1);
	}
	@Override
	public final boolean handleInput() {
		if ((super.handleInput())) {
			return true;
		};
		// Key 27, button 6 or a pending back press all count as back. The scene is dismissed only
		// when takeBackPress(false) is also true, but the input is consumed either way.
		if (((Input.keyDown(27) != 0) || ((Input.buttonState(6, 0) != 0) || (GameState.scene.takeBackPress(true))))) {
			if ((GameState.scene.takeBackPress(false))) {
				GameState.scene.dismiss();
			};
			return true;
		};
		if ((Input.touchHit(0) != 0)) {
			if (((playButton.isEnabled()) && (playButton.contains(Input.touchX(0), Input.touchY(0))))) {
				GameState.assets.playSound(AppMain.clickSound, -1, 1.0F);
				// Once level 1 has any nonzero status, play opens level select; otherwise it
				// starts level 0 directly.
				if ((LevelStore.readLevelStatus(1) != 0)) {
					GameState.setScreen(new LevelSelectScreen().build(), true, true);
				} else {
					GameScreen.openLevel(0, false);
				};
				return true;
			};
			if ((promoPanel != null)) {
				if ((promoPanel.update())) {
					return true;
				};
			};
			// The hit test for settings is given a quarter of the button's width and height as
			// extra margin.
			if ((settingsButton.hitTest(Input.touchX(0), Input.touchY(0), (settingsButton.getWidth() * 0.25F), (settingsButton.getHeight() * 0.25F)))) {
				GameState.assets.playSound(AppMain.clickSound, -1, 1.0F);
				settingsDialog.animateOpen(true);
				return true;
			};
			if ((globeButton.contains(Input.touchX(0), Input.touchY(0)))) {
				GameState.assets.playSound(AppMain.clickSound, -1, 1.0F);
				GameState.setScreen(new LanguageMenu().build(), true, true);
				return true;
			};
		};
		return false;
	}
	@Override
	public final void setPaused(boolean paused) {
		dimmer.setChecked(paused);
	}
	@Override
	public final boolean onResume() {
		// With no stored bonus date, no bonus is checked or paid.
		DateTime savedDate = LevelStore.getBonusDate();
		if ((savedDate == null)) {
			return super.onResume();
		};
		DateTime now = new DateTime();
		// When the current date has reached the saved one, the next bonus is scheduled and
		// bonusCoins are added and saved before the dialog opens.
		if ((now.setFromArray(Assets.currentDate()).compareTo(savedDate) >= 0)) {
			LevelStore.scheduleBonus();
			LevelStore.addCoins(LevelStore.bonusCoins);
			LevelStore.saveData();
			showBonusDialog();
		};
		return super.onResume();
	}
	public final void showBonusDialog() {
		// Built on first use at child index 13, then reused for later bonuses.
		if ((bonusDialog == null)) {
			bonusDialog = new HelpPanel().init((0.4F * getUnit()), (0.4F * getUnit()), Localization.bonusTitles[GameState.languageId], this, true);
			bonusDialog.setPosition((0.5F * getWidth()), (getTop() + (0.5F * getUnit())));
			bonusDialog.setVisible(false);
			addChildAt(bonusDialog, 13);
		};
		bonusDialog.animateOpen(true);
	}
	@Override
	public final void onItemUpdated(int type, Product product, int code, String message) {
		// Type 0 gives a thanks title and types 2 and 3 a notice title, each with its own message
		// slot; any other type keeps the error title and uses slot 4. The incoming message is
		// replaced in every case.
		String title = Localization.errorTitles[GameState.languageId];
		if ((type == 0)) {
			title = Localization.thanksTitles[GameState.languageId];
			message = Localization.storeMessages[GameState.languageId][type];
		} else {
			if ((type == 3)) {
				title = Localization.noticeTitles[GameState.languageId];
				message = Localization.storeMessages[GameState.languageId][type];
			} else {
				if ((type == 2)) {
					title = Localization.noticeTitles[GameState.languageId];
					message = Localization.storeMessages[GameState.languageId][type];
				} else {
					message = Localization.storeMessages[GameState.languageId][4];
				};
			};
		};
		showMessage(title, message);
	}
	@Override
	public final void onItemsChanged(int type, Product[] products) {
	}
	/**
	 * The single panel is reused with new text; when first made it goes in at child index 12.
	 */
	public final void showMessage(String title, String text) {
		if ((messagePanel != null)) {
			messagePanel.updateText(title, text);
		} else {
			messagePanel = new ConfirmDialog().initDialog((0.4F * getUnit()), (0.35F * getUnit()), title, text, this, false);
			messagePanel.setPosition((0.5F * getWidth()), (getTop() + (0.5F * getUnit())));
			messagePanel.setVisible(false);
			addChildAt(messagePanel, 12);
		};
		messagePanel.animateOpen(true);
	}
}
