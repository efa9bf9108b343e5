/*
 * Runs one word-puzzle level. openLevel builds the screen, installs it and calls loadLevel, which
 * fetches the level's pack of word banks; startPuzzle then lays out the next bank's letters and
 * board. Found words arrive in onWordFound and reach onWordCompleted, which, once the bank is
 * complete, locks input, unlocks the next level and queues a type-1 ActionEvent that onEvent turns
 * into the done dialog. That dialog's "next" calls advanceLevel, which starts the next bank or,
 * with the pack empty, loads the next unlocked level or leaves to the menu. Coins are kept in
 * LevelStore, and overlay dialogs answer through onButtonClick.
 */
package com.valritor.sweets2;

class GameScreen extends GameScene implements GameListener, ButtonListener, MessageListener, GridListener
{
	HeaderBar header    = null;
	ProgressBar wordPill    = null;
	MonsterPanel wordBoard      = null;
	/**
	 * Its finished flag doubles as the input lock set by setInputLocked; while it is true the
	 * reveal button is ignored.
	 */
	WordLevel letterPanel     = null;
	Arrow shuffleButton  = null, revealButton=null;
	CheckBox dimmer = null;
	HintButton puzzleDoneDialog = null;
	PauseButton shopDialog = null; 

	/**
	 * levelIndex is the level being played; solvedCount is its count of solved banks, shown by the
	 * header and raised for each completed bank.
	 */
	int levelIndex = 0, solvedCount = 0;
	/**
	 * In preview mode solvedCount is not reloaded, no word use is recorded through onWordUsed, and
	 * no level is unlocked or rewarded.
	 */
	boolean preview = false;
	/**
	 * Remaining banks of the level; startPuzzle draws from it with nextBank, and the code treats a
	 * size of zero as meaning the current bank is the level's last.
	 */
	ItemList pack = new ItemList().init();
	/**
	 * Bank being played; onWordFound looks tokens up in it and onWordCompleted asks it whether it
	 * is complete.
	 */
	WordBank wordCollection = null;

	// ui
	AdDialog adDialog = null;
	RewardDialog rewardDialog = null;
	/**
	 * Set when leaving was deferred behind the ad dialog; any answer to that dialog then leaves.
	 */
	boolean pendingExit = false;
	RateDialog rateDialog = null;
	ConfirmDialog messageDialog = null;
	CreditsScreen settingsDialog = null;
    
	@Override public final boolean onResume()
	{
		// A null date means no daily bonus is scheduled; the date is checked each time the screen
		// resumes.
		DateTime item=LevelStore.getBonusDate();

		if (item == null) return super.onResume();

		DateTime now=new DateTime().setFromArray (Assets.currentDate()); 

		// reward once the saved time has been reached.
		if (now.compareTo(item) >= 0)
		{
			// Reschedules the bonus, credits the coins with the header refreshed, and saves both
			// before the dialog is shown.
			LevelStore.scheduleBonus();
			this.addCoins (LevelStore.bonusCoins, true);
			LevelStore.saveData();
 
			this.showDailyBonus();
		}

		return super.onResume();
	}

	@Override public final boolean handleInput ()
	{
		if (super.handleInput()) return true;

		// Key 27, button 6 or an open overlay all go through leaveToMenu(true), which may show
		// the ad prompt before leaving.
		if (Input.keyDown (27) != 0 || Input.buttonState (6, 0) != 0 || GameState.scene.takeBackPress(false))
		{
			this.leaveToMenu (true); return true;
		}

		// The board's result is ignored, so it never consumes the input; the letter panel's result
		// does.
		this.wordBoard.handleInput();
		if (this.letterPanel.handleInput()) return true;

		// The two side buttons and the header are checked only when touchHit(0) reports a hit.
		if (Input.touchHit(0) != 0)
		{
			// Reveal is blocked while input is locked, so no coins are charged after a bank is
			// complete.
			if (!this.letterPanel.finished && revealButton.handleInput())
			{
				this.revealLetter();  return true;
			}

			if (shuffleButton.handleInput()) 
			{
				// The shuffle button calls completeLevel on the letter panel and costs no coins.
				this.letterPanel.completeLevel(); return true;
			}

			if (header.handleInput()) return true;
		}

		return false;
	}

	/**
	 * Reacts only to ActionEvent events of type 1, which onWordCompleted posts when a bank is
	 * complete.
	 */
	@Override public final void onEvent (Event item, Actor emitter)
	{
		ActionEvent effect=Arrays.cast (ActionEvent.class, item);
		if (effect == null || effect.getType() != 1) return;

		// The header is refreshed here because onWordCompleted adds the level reward with counter
		// set to false.
		this.header.setSolved (this.solvedCount);
		this.header.setCoins (LevelStore.getCoins()); this.showPuzzleDoneDialog();
		GameState.assets.playSoundAtVolume (5, 0.1F);

		// Sound 8 marks the level's last bank, sound 2 any other bank.
		if (this.pack.size() == 0) 
		{ GameState.assets.playSound (8, -1, 1.0F); }
		else GameState.assets.playSound (2, -1, 1.0F);
	}

	public final void showDailyBonus()
	{
		// Created once on first use, hidden and put in layer 14; later calls only reopen it.
		if (this.rewardDialog == null)
		{
			this.rewardDialog = new RewardDialog().init (this.getUnit() * 0.4F, this.getUnit() * 0.4F, Localization.bonusTitles[GameState.languageId], this, true);
			this.rewardDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.5F);
			this.rewardDialog.setVisible (false); super.addLayered (this.rewardDialog, 14);
		}
  
		this.rewardDialog.animateOpen (true);
	}

	@Override public final void onButtonClick (RibbonDialog dlg, String action)
	{
		// Dialogs are told apart by identity, and actions by exact string match.
		if (dlg == this.puzzleDoneDialog)
		{
			if (action.compareTo ("next") == 0)
			{ this.advanceLevel(); }
			else if (action.compareTo ("menu") == 0)
			{ this.leaveToMenu (true); }
		}
		else if (dlg == this.rateDialog)
		{
			if (action.compareTo ("rate") == 0)
			{
				LevelStore.setRated (true);

				// rating the app gives 25 coins.
				this.addCoins (25, true);
				LevelStore.saveData();
				// The coins are paid before the URL checks, so rating pays even when no store page
				// is configured.
				if (AppMain.storeUrls[1].length() > 0)
				{
					// open the store page to rate the app
					if (AppMain.storePackages[1].length() > 0)
					{ Geometry.openUrl (AppMain.storeUrls[1] + AppMain.storePackages[1]); }
				}
			}
		}
		else if (dlg == this.adDialog)
		{
			if (action.compareTo ("install") == 0)
			{
				AppMain.serverUrls.registerInstall();

				if (AppMain.serverUrls.getReward() > 0)
				{
					this.addCoins (AppMain.serverUrls.getReward(), true);
					LevelStore.saveData();

					Geometry.openUrl (AppMain.storeUrls[1] + AppMain.serverUrls.getPackageName());
				}

				else
				{
					Geometry.openUrl (AppMain.storeUrls[1] + AppMain.serverUrls.getPackageName());
				}
			}
			else if (action.compareTo ("pause ad") == 0)
			{
				AppMain.serverUrls.pause();
			}

			// Passing false skips the ad prompt, so answering the ad dialog cannot reopen it on
			// the way out.
			if (this.pendingExit)
			{ this.leaveToMenu (false); }
		}
		else if (dlg == this.shopDialog)
		{
			// Shop actions carry a product index as text; blank and "close" do nothing, and a
			// negative index is ignored.
			String trimmed=action.trim();
			if (trimmed.length() > 0 && trimmed.compareTo ("close") != 0)
			{
				int n=Integer.parseInt (trimmed.trim());
				if (n >= 0) this.openLink (n);
			}
		}
	}

	@Override public final void leaveToMenu (boolean offerAd)
	{
		// Only with offerAd is the ad prompt tried; leaving is then deferred until the ad dialog is
		// answered.
		if (offerAd && this.showAdPrompt())
		{
			// leave once the ad dialog is closed.
			this.pendingExit = true; return;
		}

		// Replaces this screen with a freshly built main menu.
		GameState.setScreen (new MainMenuScreen().buildLayout(), true, true);
	}

	@Override public final void showShop (boolean open)
	{
		this.shopDialog.animateOpen (open);
	}

	@Override public final void showSettings (boolean open)
	{
		CreditsScreen dlg;
		// scale is the open flag passed to animateOpen: true when opening, false when closing.
		boolean scale=false;
		if (open)
		{
			if (this.settingsDialog == null)
			{
				this.settingsDialog = new CreditsScreen().layout (this.getUnit() * 0.4F, this.getUnit() * 0.55F, this, false);
				this.settingsDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.5F);
				super.addLayered(this.settingsDialog, 13); this.settingsDialog.setVisible (false);
			} dlg = this.settingsDialog; scale = true;
		}
		else
		{
			dlg = this.settingsDialog;
			// Closing before the dialog was ever created does nothing.
			if (dlg == null) return;
		} dlg.animateOpen (scale);
	}

	public final boolean showAdPrompt()
	{
		// Returns true only when the ad dialog was opened, which callers use to defer leaving or
		// to count an ad as shown.
		if (!AppMain.serverUrls.isAvailable())
		{
			return false;
		}

		String text=AppMain.serverUrls.getMessage();
		// With a positive reward, a line with the bonus title, the amount and the coin label is
		// appended to the server message.
		if (AppMain.serverUrls.getReward() > 0) text += "\n" + Localization.bonusTitles[GameState.languageId] + ": " + String.valueOf(AppMain.serverUrls.getReward()) + " " + Localization.coinLabels[GameState.languageId];

		// Created once in layer 10; later prompts only replace its title and text.
		if (this.adDialog == null)
		{
			this.adDialog = new AdDialog().init (0.43F * this.getUnit(), 0.62F * this.getUnit(), AppMain.serverUrls.getTitle(), text, this, true);
			this.adDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.5F);
			super.addLayered (this.adDialog, 10);
		}

		else 
		{ this.adDialog.setTitle (AppMain.serverUrls.getTitle()); this.adDialog.setText (text); }

		this.adDialog.animateOpen (true); return true;
	}

	public final void loadLevel (int index, boolean preview)
	{
		this.levelIndex = index; this.preview = preview;

		this.pack = LevelStore.getPack (index, preview);

		// In preview mode solvedCount keeps its previous value instead of being read from
		// LevelStore.
		if (!preview)
			this.solvedCount = LevelStore.countSolved (index);
            
		// Needs buildScreen to have run, since the header, letter panel and board are created
		// there.
		this.header.updateLevel (index, this.solvedCount);
		this.startPuzzle();
	}

	public static void openLevel (int index, boolean level)
	{
		GameScreen game=new GameScreen().buildScreen();
		GameState.setScreen (game, true, true);

		// level becomes the preview flag of loadLevel.
		if (level) game.loadLevel (index, true);
		else game.loadLevel (index, false);
	}

	public final void showMessage (String title, String message)
	{
		if (this.messageDialog != null)
		{
			this.messageDialog.updateText (title, message);
		}
          
		else
		{
			this.messageDialog = new ConfirmDialog().initDialog (0.4F * this.getUnit(), 0.35F * this.getUnit(), title, message, this, false);
			this.messageDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.5F);
			this.messageDialog.setVisible(false); super.addLayered (this.messageDialog, 15);
		} this.messageDialog.animateOpen (true);
	}

	public final void showPuzzleDoneDialog()
	{
		// The title is picked at random from the localized congratulation labels.
		this.puzzleDoneDialog.setTitle (Localization.congratsLabels[GameState.languageId][(int)AdIds.randomUpTo (4.0F)]);
		int price=0;

		// Only the last bank of a non-preview level shows a reward, using the same clamped lookup
		// as onWordCompleted: with levelIndex 7 and five rewards the index is min(7, 4) = 4.
		if (this.pack.size() == 0 && !this.preview)
		{
			price = LevelStore.levelRewards[MathUtil.min (this.levelIndex, Arrays.length (LevelStore.levelRewards) - 1)];
		} this.puzzleDoneDialog.setCount (true, 3, price);
	}

	public final void setInputLocked (boolean flag)
	{
		this.letterPanel.finished = flag;
	}

	@Override public final void onWordFound (String token, boolean success)
	{
		if (success)
		{   
			// On success the in-progress text is cleared and the token is looked up in the current
			// bank.
			this.wordPill.setText ("");

			Tile node=this.wordCollection.findWord (token, true);
			if (node != null)
			{
				// A word already found only re-shows the gauge, and only for a bonus word; nothing
				// is recorded again.
				if (node.isFound())
				{
					if (node.bonus)
						this.wordBoard.setGaugeVisible (true);
				}
				else
				{
					// state 1 marks the tile found before it is routed: bonus words are only
					// recorded, while other words may finish the bank.
					node.state = 1;

					if (node.bonus) { this.markWordSolved (node); }
					else
						this.onWordCompleted (node);
				}
			}
			else this.wordBoard.shakeMonsterHead();
              
			// Until the tutorial flag is stored, a random word from the bank is hinted after every
			// successful submission.
			if (!GameState.storage.getBoolean ("tut_word_done", false))
				this.letterPanel.showHint (this.wordCollection.pickRandomWord().word);
		}
		else
		{
			this.wordBoard.setGaugeVisible (false);
			this.wordPill.setText (token);
		}
	}

	public final void revealLetter()
	{
		int credits=LevelStore.getCoins();
		// The hint price rises with the level but is clamped to the last entry: with levelIndex 9
		// and four prices the index is min(3, 9) = 3.
		int price=LevelStore.hintPrices[MathUtil.min (Arrays.length (LevelStore.hintPrices) - 1, this.levelIndex)];
		if (credits >= price)
		{
			// Coins are taken only when the board yields a tile; with none, nothing is charged.
			Tile node=this.wordBoard.pickNext();
			if (node != null)
			{
				this.addCoins (-price, true);

				// If the picked tile now reports found, it is completed like a found word;
				// otherwise the partial use is recorded outside preview.
				if (node.isFound())
				{
					onWordCompleted (node);

					if (!GameState.storage.getBoolean ("tut_word_done", false))
						this.letterPanel.showHint (this.wordCollection.pickRandomWord().word);
				}
				else if (!this.preview)
					this.wordCollection.onWordUsed (node, true);
			}
		}
		else
		{
			// not enough coins.
			this.showShop (true);
		}
	}

	public final void onWordCompleted (Tile node)
	{
		this.wordBoard.onPicked (node);

		GameState.assets.playSound (AppMain.wordSound, -1, 1.0F);

		// isComplete decides whether this word finished the bank.
		boolean success = this.wordCollection.isComplete();

		if (success)
		{
			// Locking input here keeps the reveal button inactive until startPuzzle unlocks it for
			// the next bank.
			this.setInputLocked (true); this.solvedCount++;

			if (!this.preview)
			{
				if (this.pack.size() == 0)
				{
					// Unlock and reward happen only on a level's last bank and only when the next
					// level is not already at status 1, so replaying such a level pays nothing.
					if (LevelStore.readLevelStatus (this.levelIndex + 1) != 1)
					{
						// unlock the next level and give some coins.
						LevelStore.unlockLevel (this.levelIndex + 1);

						// counter is false, so the header shows the new balance only when onEvent
						// runs.
						this.addCoins (LevelStore.levelRewards[MathUtil.min (this.levelIndex, Arrays.length (LevelStore.levelRewards) - 1)], false);
					}
				}

				this.wordCollection.onWordUsed (node, true);
			}
              
			// The first completed bank ends the tutorial and saves the flag.
			if (!GameState.storage.getBoolean ("tut_word_done", false))
			{
				GameState.storage.putBoolean ("tut_word_done", true);
				GameState.storage.write (false);
				this.letterPanel.hideHint();
			}

			// The done dialog waits for the board's delay; onEvent handles this type-1 event.
			runAction (new ActionEvent().init (this.wordBoard.getDelay(), 1, this, false));
		}
		else
		{
			if (!this.preview)
				this.wordCollection.onWordUsed (node, true);
		}
	}

	public final void markWordSolved (Tile node)
	{
		// Bonus words are shown on the board and recorded, but they do not trigger the completion
		// check.
		this.wordBoard.onPicked (node);

		if (!this.preview)
		{
			this.wordCollection.onWordUsed (node, true);
		}
	}

	public final void startPuzzle()
	{
		// Takes the next bank from the pack; the pack's remaining size later tells whether this
		// was the level's last.
		this.wordCollection = this.pack.nextBank(); 

		boolean flag=false;
		// Ad cadence: levelsUntilAd counts down on each start; at zero or below, even levels try
		// the ad prompt, then the interstitial.
		if (AppMain.levelsUntilAd <= 0)
		{
			if (this.levelIndex % 2 == 0)
			{
				flag = this.showAdPrompt();
			}
                 
			// interstitial, when no ad dialog was shown
			if (!flag && AppMain.enabled && !AppMain.flagOff)
			{
				if (PromoState.instance.canShow())
				{
					PromoState.instance.show(); flag = true;
				}
				else
				{
					PromoState.instance.hide(); flag = false;
				}
			}

			// Resets only when something was shown, so a miss retries on the next start; with
			// levelsBetweenAds 3, three starts pass before the next try.
			if (flag)
			{
				// reset the counter.
				AppMain.levelsUntilAd = AppMain.levelsBetweenAds;
			}
		}
		else AppMain.levelsUntilAd--;

		// The root word supplies the letters to lay out.
		this.letterPanel.layoutLetters (this.wordCollection.rootWord.word);

		if (!GameState.storage.getBoolean ("tut_word_done", false))
			this.letterPanel.showHint (this.wordCollection.pickRandomWord().word);            
          
		// Input is unlocked last, after the board has been filled.
		this.wordBoard.populate (this.wordCollection); this.setInputLocked (false);
	}

	public final void advanceLevel()
	{
		// While banks remain, the next one starts on this same screen without reloading the level.
		if (this.pack.size() > 0)
		{
			this.startPuzzle(); 
		}
		else
		{
			// ask for a rating while the app has not been rated.
			boolean flag=false;
           
			// The rating prompt is limited to platform values below 2 with a configured store URL
			// and package.
			if (AppMain.platform < 2)
			{
				if (AppMain.storeUrls[1].length() > 0 && AppMain.storePackages[1].length() > 0 && 
					!LevelStore.isRated()) flag = true;
			}

			// Opening the rating dialog does not stop the move to the next level below.
			if (flag) this.showRateDialog();

			// next level.
			int nextLevel=this.levelIndex + 1; 
			// Moves on only when the next level exists for the current language and is not at
			// status 0, the value the level map treats as locked.
			if (nextLevel < LevelStore.puzzleCounts[GameState.languageId] && (LevelStore.readLevelStatus (nextLevel) != 0))
			{
				// Preview carries over only when the next level already has at least 10 solved
				// banks; otherwise that level is played normally.
				this.loadLevel (nextLevel, (LevelStore.countSolved (nextLevel) >= 10) ? this.preview : false); 
			}

			else
				this.leaveToMenu (true);
		}
	}

	public final void showRateDialog()
	{
		if (this.rateDialog == null)
		{
			this.rateDialog = new RateDialog().init (this.getUnit() * 0.4F, this.getUnit() * 0.6F, Localization.bonusTitles[GameState.languageId], this, true);
			this.rateDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.5F);
			this.rateDialog.setVisible (false); super.addLayered (this.rateDialog, 11);
		}

		this.rateDialog.animateOpen (true);

		// Sets the global paused flag as well as opening the dialog.
		AppMain.paused = true;
	}

	@Override public final void setPaused (boolean paused)
	{
		// The full-screen dimmer's checked state follows the pause state.
		this.dimmer.setChecked (paused);
	}

	@Override public final void onItemUpdated (int index, Product product, int position, String reason)
	{
		// index selects both the outcome and the message: 0 thanks the user, refreshes coins and
		// plays the purchase sound; 2 and 3 show notices; 1 is ignored; any other value shows an
		// error with message 4.
		if (index == 0)
		{
			this.showMessage (Localization.thanksTitles[GameState.languageId], Localization.storeMessages[GameState.languageId][index]);
			this.header.setCoins (LevelStore.getCoins());
			GameState.assets.playSound (AppMain.purchaseSound, -1, 1.0F);
		}
		else if (index == 3)
		{
			this.showMessage (Localization.noticeTitles[GameState.languageId], Localization.storeMessages[GameState.languageId][index]);
		}
		else if (index == 1)
		{
			return;
		}
		else
		{
			if (index == 2)
			{
				this.showMessage (Localization.noticeTitles[GameState.languageId], Localization.storeMessages[GameState.languageId][index]);
			}
			else this.showMessage (Localization.errorTitles[GameState.languageId], Localization.storeMessages[GameState.languageId][4]);
		}
	}

	@Override public final void onItemsChanged (int source, Product[] block)
	{
	}

	public final GameScreen buildScreen()
	{
		// Must run before loadLevel, since it creates every widget that loading and input use; it
		// returns this for chaining.
		super.init ();

		Image background = new Image().setImage (GameState.imageLoader.load ("nuts_square_white_16.png", "", 1, FrameSet.counter));
		background.setColor (Color.cream); background.setSize (this.getWidth(), this.getHeight(), true, true);
		background.setOrigin (0, 0); super.addLayered (background, -2);

		// decoration
		Image bg_sweets;

		bg_sweets  = new Image().setImage (GameState.imageLoader.load ("images/bg_sweets.png", "", 1, FrameSet.counter));
		bg_sweets.setScale ((0.25F * getUnit()) / bg_sweets.getHeight(), true, true);

		// stretch to the full width if it is too narrow.
		if (bg_sweets.getWidth() < this.getWidth())
		{ bg_sweets.setScale (this.getWidth() / bg_sweets.getWidth(), true, true); }

		bg_sweets.setOrigin (0.5f, 1.f); bg_sweets.setPosition (this.getWidth() * 0.5F, this.getHeight());
		super.addChild(bg_sweets);

		Image bg_plate=new Image().setImage (GameState.imageLoader.load ("images/plate.png", "", 1, FrameSet.counter)); 
		bg_plate.setScale ((0.47F * getUnit()) / bg_plate.getHeight(), true, true);
		bg_plate.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + getUnit() * 0.76F);
		super.addChild (bg_plate);

		this.header = new HeaderBar().build (this.getWidth(), 0.1F * getUnit(), this);
		this.header.setOrigin (0.0F, 0.0F);
		this.header.setPosition (0, this.getOffsetY());
		super.addChild (this.header);

		this.wordPill = new ProgressBar().init (this.getWidth(), getUnit() * 0.055F);
		this.wordPill.setOrigin (0.5F, 1.F);
		this.wordPill.setPosition (this.getWidth() * 0.5F, bg_plate.getTop() + bg_plate.getHeight() * 0.05F);
		super.addChild (this.wordPill);

		Image bg_gradient=new Image().setImage (GameState.imageLoader.load ("images/bg_gradient.png", "", 1, FrameSet.counter)); 
		// The gradient spans the full width and reaches up to the top of the word pill.
		bg_gradient.setSize (getWidth(), wordPill.getTop(), true, true);
		bg_gradient.setOrigin (0, 0); super.addLayered (bg_gradient, -1);

		// the word board fills the space between the header and the progress bar.
		float center=this.wordPill.getY();

		this.wordBoard = new MonsterPanel().build (getWidth() * 0.9F, center - this.header.getBottom(), getUnit() * 0.1F);
		this.wordBoard.setOrigin (0.5F, 1.0F);
		this.wordBoard.setPosition (this.getWidth() * 0.5F, center);
		super.addChild (this.wordBoard);

		this.letterPanel = new WordLevel().setup (bg_plate.getHeight() * 0.8F, this);
		this.letterPanel.setPosition (bg_plate.getX(), bg_plate.getY());
		super.addChild (this.letterPanel);

		// Both side buttons share the size px by py, derived from the plate.
		float px=bg_plate.getLeft() + bg_plate.getWidth() * 0.15F,
	    py = bg_plate.getHeight() * 0.17F; 

		this.shuffleButton = new Arrow().init (0, px, py);
		this.shuffleButton.setOrigin (0.0F, 1.0F);
		this.shuffleButton.setPosition (0, bg_plate.getTop() + bg_plate.getHeight() * 0.25F);
		super.addChild (this.shuffleButton);

		this.revealButton = new Arrow().init (1, px, py);
		this.revealButton.setOrigin (1.0F, 1.0F);
		this.revealButton.setPosition (this.getWidth(), bg_plate.getTop() + bg_plate.getHeight() * 0.25F);
		super.addChild (this.revealButton);

		// The dimmer starts checked but hidden; setPaused changes its checked state.
		this.dimmer = new CheckBox().initChecked (true);
		this.dimmer.setSize (this.getWidth(), this.getHeight(), true, true);
		this.dimmer.setPosition (this.getWidth() * 0.5F, this.getHeight() * 0.5F);
		super.addLayered (this.dimmer, 8);
		this.dimmer.setVisible (false);

		// Overlays take layers 8 to 15, one for each dialog, and these start hidden until
		// animateOpen.
		this.puzzleDoneDialog = new HintButton().init (this.getUnit() * 0.43F, 
			this.getUnit() * 0.43F, "", this, true);
		this.puzzleDoneDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.46F);
		this.puzzleDoneDialog.setVisible (false); super.addLayered (this.puzzleDoneDialog, 9);

		this.shopDialog = new PauseButton().init (this.getUnit() * 0.43F, this.getUnit() * 0.6F, Localization.shopTitles[GameState.languageId], this, true);
		this.shopDialog.setPosition (this.getWidth() * 0.5F, this.getOffsetY() + this.getUnit() * 0.5F);
		this.shopDialog.setVisible(false); super.addLayered (this.shopDialog, 12);    
   
		return this;
	}

	/**
	 * Passing false leaves the header count unchanged until a later setCoins.
	 */
	public final void addCoins (int amount, boolean counter)
	{
		// amount may be negative; revealLetter passes minus the hint price.
		LevelStore.addCoins (amount);
        
		if (counter) this.header.setCoins (LevelStore.getCoins());
	}

	public final void openLink (int n)
	{
		// Maps a shop row index to its product key and asks ListHolder to purchase it.
		String k=LevelStore.getKey (n);
		ListHolder.instance.purchase (k);
	}
}
