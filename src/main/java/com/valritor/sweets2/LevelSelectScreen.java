package com.valritor.sweets2;

/**
 * The level map, dragged up and down; a tap opens an unlocked level, back returns to the main
 * menu.
 */
class LevelSelectScreen extends GameScene {
	ScaledActor view = null; // holds the map and keeps it inside the screen
	LevelMapScreen map = null;
	Image backButton = null;
	boolean dragging = false; // a touch that began on the map is held
	float touchStartY = 0.0F; // where the touch began
	float viewStartY = 0.0F; // where the view was then
	float moved = 0.0F; // the farthest the touch got from its start

	public final LevelSelectScreen build() {
		init();
		Image background = new Image().setImage(GameState.imageLoader.load("images/bg_gradient.png", "", 1, FrameSet.counter));
		background.setSize(getWidth(), getHeight(), true, true);
		background.setOrigin(0.0F, 0.0F);
		addLayered(background, -1);

		view = new ScaledActor().init();
		map = new LevelMapScreen().buildLevelMap();
		map.setOrigin(0.0F, 0.0F);
		map.setPosition(0.0F, 0.0F);
		view.addChild(map);
		addActor(view);
		// the bounds are taken from the map, so it must be in the view first
		view.setBoundsFrom(this);

		// start with the highlighted level in the middle of the screen
		if (map.currentNode != null) {
			view.setPosition(getWidth() * 0.5F - map.currentNode.getX(), getHeight() * 0.5F - map.currentNode.getY());
		} else {
			view.setPosition(0.0F, 0.0F);
		}

		backButton = new Image().setImage(GameState.imageLoader.load("images/btn_back.png", "", 1, FrameSet.counter));
		backButton.setOrigin(0.0F, 0.0F);
		backButton.setScale((0.065F * getUnit()) / backButton.getHeight(), true, true);
		backButton.setPosition(0.02F * getWidth(), getTop() + 0.02F * getWidth());
		addLayered(backButton, 5);
		return this;
	}

	@Override
	public final void onEnter() {
		super.onEnter();
		GameState.assets.playMusic(AppMain.menuMusic, 1);
	}

	@Override
	public final boolean handleInput() {
		// open dialogs first
		if (super.handleInput()) {
			return true;
		}
		if (GameState.scene.takeBackPress(false) || Input.keyDown(27) != 0) {
			GameState.setScreen(new MainMenuScreen().buildLayout(), true, true);
			return true;
		}
		if (Input.touchHit(0) != 0) {
			if (backButton.hitTest(Input.touchX(0), Input.touchY(0), backButton.getWidth() * 0.25F, backButton.getHeight() * 0.25F)) {
				GameState.assets.playSound(AppMain.clickSound, -1, 1.0F);
				GameState.setScreen(new MainMenuScreen().buildLayout(), true, true);
				return true;
			}
			dragging = true;
			touchStartY = Input.touchY(0);
			viewStartY = view.getY();
			moved = 0.0F;
			return true;
		}
		if (dragging) {
			float dy = Input.touchY(0) - touchStartY;
			moved = MathUtil.max(moved, Math.abs(dy));
			view.setPosition(view.getX(), viewStartY + dy);
			if (Input.touchHeld(0) == 0) {
				// released: a touch that hardly moved is a tap on the map
				dragging = false;
				if (moved < getUnit() * 0.02F) {
					map.onTap(Input.touchX(0), Input.touchY(0));
				}
			}
			return true;
		}
		return false;
	}
}
