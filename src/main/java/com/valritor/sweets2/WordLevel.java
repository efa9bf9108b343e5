package com.valritor.sweets2;

class WordLevel extends Node implements Touchable, MessageListener {
	GameListener listener = null;
	float baseSize = 0f; // starting size for trails
	Hint hint = null; // hint to show on new levels
	SpriteList letters = new SpriteList().init(); // letters in the level

	float nextGap = 0f; // distance to next letter in a trail
	float prevGap = 0f; // distance to previous letter in a trail

	SpriteList selected = new SpriteList().init(); // letters currently chosen on the level
	boolean finished = false;
	Trail trail = null;
	GameObjectList trailPool = new GameObjectList().init(); // pool of trail objects we can reuse

	@Override
	public final void onEvent(Event eventData, Actor source) {
		// The end-of-level action has fired, so the level is no longer busy
		if (AppConstants.cast(ActionEvent.class, eventData) != null) {
			finished = false;
		}
	}

	@Override
	public final boolean handleInput() {
		if (finished == true) {
			// While the level is finishing, drop any running trail and ignore input
			if (trail != null) {
				reset();
				return false;
			} else {
				return false;
			}
		} else if (Input.touchHit(0) != 0) {
			if (hitTest(Input.touchX(0), Input.touchY(0)) == true) {
				// find the first letter at the mouse position
				Letter letter = findLetter(Input.touchX(0), Input.touchY(0), nextGap * 0.4F);
				if (letter != null) {
					if (hint != null)
						hint.hide();

					// start a trail
					trail = nextTrail();
					trail.start(letter.getX(), letter.getY(), baseSize);
					setSelected(letter, true);
					listener.onWordFound(currentWord(), false);

					// trail sound
					AssetStore sounds = GameState.assets;
					sounds.play(AppMain.letterSound, -1, sounds.pitchFor(((selected.size()) - 1)));
				}

				return true;
			}
		} else if (Input.touchHeld(0) != 0) {
			if (trail != null) {
				if (hitTest(Input.touchX(0), Input.touchY(0)) == true && (selected.size()) < (letters.size())) {
					// extend the trail to a new letter
					Letter letter = findLetter(Input.touchX(0), Input.touchY(0), prevGap);
					if (letter != null) {
						trail.extend(letter.getX(), letter.getY(), baseSize);
						setSelected(letter, true);
						listener.onWordFound(currentWord(), false);

						// start the next trail
						trail = nextTrail();
						trail.start(letter.getX(), letter.getY(), baseSize);

						// trail sound
						AssetStore sounds = GameState.assets;
						sounds.play(AppMain.letterSound, -1, sounds.pitchFor(((selected.size()) - 1)));
					} else {
						// extend the current trail to this point
						Point finger = toLocal(Input.touchX(0), Input.touchY(0));
						trail.extend(finger.x, finger.y, 0);
					}
				}
				return true;
			}
		} else if ((selected.size()) > 0) {
			// This is the actual mouse up - clear existing selections
			listener.onWordFound(currentWord(), true);
			reset();
			return true;
		}
		return false;
	}

	public final WordLevel setup(float size, GameListener listen) {
		super.init();
		listener = listen;

		// space to hold all the level objects
		setSize(size, size, true, true);

		// initial size of trails (pixels)
		baseSize = getHeight() * 0.25F * 0.7F;

		// hint graphic

		if (GameState.storage.getBoolean("tut_word_done", false) == false) {
			hint = new Hint().init(getWidth(), getHeight());
			hint.setAnchor(0, 0);
			addChildAt(hint, 1);
		}
		return this;
	}

	public final Trail nextTrail() {
		if (trail == null) {
			// no trail active, use the first trail in the pool
			if (trailPool.count() == 0)

			{
				Trail newTrail = new Trail().init(this, getHeight() * 0.05F, getHeight() * 0.07F);
				trailPool.add(newTrail);
				return newTrail;
			} else {
				return trailPool.get(0);
			}
		} else {
			// a trail is running, return the next sequential trail of the one currently
			// active
			int index = trailPool.indexOf(trail);
			if (index == ((trailPool.count()) - 1)) {
				// current trail is last in the pool, so we need to make a new trail
				Trail newTrail = new Trail().init(this, getHeight() * 0.05F, getHeight() * 0.07F);
				trailPool.add(newTrail);
				return newTrail;
			} else {
				// next trail after the current one in the pool
				return trailPool.get((index + 1));
			}
		}
	}

	public final String currentWord() {
		// return the word currently chosen on the level (all selected letters)
		String result = "";
		for (int i = 0; i < (selected.size()); i++) {
			result = (result + selected.get(i).getText());
		}
		return result;
	}

	public final Letter findLetter(float x, float y, float epsilon) {
		// return the first non-selected letter in the level that overlaps a point in
		// the global (scene graph) coordinate system
		// within epsilon distance to the point

		Point local = toLocal(x, y);
		for (int i = 0; i < (letters.size()); i++) {
			Letter letter = letters.get(i);
			if (selected.contains(letter) == false) {
				if (Geometry.distance(letter.getX(), letter.getY(), local.x, local.y) < (getHeight() * 0.25F * 0.5F + epsilon))
					return letter;
			}
		}
		return null;
	}

	public final void hideHint() {
		if (hint != null) {
			hint.hide();
		}
	}

	public final void layoutLetters(String text) {
		// create letters in an even spread across the panel
		StringList parts = new StringList().init();
		for (int p = 0; p < (text.length()); p++) {
			parts.add(AppConstants.substring(text, p, (p + 1)));
		}

		// angle between letters around the centre point
		float angleStep = 360.0F / (text.length());

		// compute an offset to rotate everything by half a step if we have an even number
		// of letters
		float offset = 0.0F;
		if (text.length() % 2 == 0) {
			offset = angleStep * 0.5F;
		}

		// circle to position the letters on
		float radius = getHeight() * 0.375F;
		SpriteList previous = new SpriteList().init();
		for (int i = 0; i < text.length(); i++) {
			Letter letter = null;
			if (i < (letters.size()))
				letter = letters.get(i);
			else {
				// we have more letters than all that we've created, so make a new one
				letter = new Letter().init();
				// scale to a fixed size, relative to the level
				letter.scale(getHeight() * 0.25F / letter.getHeight(), true, true);
				addChild(letter);
				letters.add(letter);
			}

			// select a random character for this letter
			letter.setText(parts.pick(((int) AdIds.randomUpTo(parts.size()))).toText());

			// position it
			letter.setPosition(getWidth() * 0.5F + (float) Math.cos(AppConstants.DEG_TO_RAD * (offset)) * radius, getHeight() * 0.5F - (float) Math.sin(AppConstants.DEG_TO_RAD * (offset)) * radius);

			// keep track of the closest letter distances we have laid out
			if (previous.size() == 1) {
				Node prevLetter = previous.get(0);
				nextGap = Geometry.distance(letter.getX(), letter.getY(), prevLetter.getX(), prevLetter.getY()) - letter.getWidth();
			} else if (previous.size() == 2) {
				// compute the height of the triangle made up by this letter and the previous
				// two
				Node prevLetter1 = previous.get(1);
				Node prevLetter2 = previous.get(0);
				float halfBase = Geometry.distance(letter.getX(), letter.getY(), prevLetter2.getX(), prevLetter2.getY()) * 0.5F;
				float radiation = Geometry.distance(letter.getX(), letter.getY(), prevLetter1.getX(), prevLetter1.getY());

				prevGap = (float) Math.sqrt(radiation * radiation - halfBase * halfBase) - letter.getWidth();
				if (prevGap < 0) {
					prevGap = 0f;
				}
			}
			previous.add(letter);
			offset += angleStep;
		}

		// get rid of extra letters from any previous level
		while ((letters.size()) > text.length()) {
			Letter letter = letters.removeLast();
			removeChild(letter);
		}

		selected.clear();
	}

	public final void setSelected(Letter letter, boolean selection) {
		// mark this letter as selected or non-selected
		if (selection == true) {
			letter.setState(1);
			if (selected.contains(letter) == false)
				selected.add(letter);
		} else {
			letter.setState(0);
			selected.remove(letter);
		}
	}

	public final void reset() {
		// un-select letters and stop any trails
		for (int i = 0; i < (trailPool.count()); i++) {
			Trail trl = trailPool.get(i);
			trl.clear();
		}

		while ((selected.size()) > 0) {
			Letter letter = selected.pop();
			setSelected(letter, false);
		}

		trail = null;
	}

	public final void showHint(String word) {
		// show the hint string using the letters that will be used
		// to spell the word
		if (hint == null)
			return;

		// collect positions of the letters that match this word
		PointList track = new PointList().init();

		// make sure we don't re-use any letters
		SpriteList used = new SpriteList().init();
		for (int i = 0; i < word.length(); i++) {
			for (int j = 0; j < (letters.size()); j++) {
				Letter letter = letters.get(j);
				if (used.contains(letter) == false && letter.getText().compareTo(AppConstants.substring(word, i, (i + 1))) == 0) {
					used.add(letter);
					track.add(new Point().set(letter.getX(), letter.getY()));
					break;
				}
			}
		}

		// show the hint
		hint.show(track, true, true);
	}

	public final void completeLevel() {
		// Game is over - animate the letters back into place
		if (finished == false && (selected.size()) <= 0) {
			if (hint != null) {
				hint.hide();
			}
			finished = true;

			// re-position the letters - swap text with a random other letter so
			// we get a linked "swap" animation
			SpriteList temp = new SpriteList().init();
			temp.addAll(letters);

			// randomly swap the order of letters in the level, so we get
			// a linked swapping animation
			while ((temp.size()) > 1) {
				Letter letter1 = temp.removeAt(((int) AdIds.randomUpTo(temp.size())));
				Letter letter2 = temp.removeAt(((int) AdIds.randomUpTo(temp.size())));
				String temp2 = letter1.getText();
				letter1.setText(letter2.getText());
				letter2.setText(temp2);
			}

			// stagger the letter animations
			int delay = 0;
			for (int i = 0; i < (letters.size()); i++) {
				Letter letter = letters.get(i);
				letter.startAnimation(500, delay);
				delay = (delay + 50);
			}

			// accept input again once the animations are done
			ActionEvent stop = new ActionEvent();
			delay = (delay - 250);
			runAction(stop.init(delay + 500, 0, this, false));

			// completion sound
			GameState.assets.play(3, -1, 1.0F);
		}
	}
}
