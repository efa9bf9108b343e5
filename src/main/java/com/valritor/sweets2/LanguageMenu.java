/*
 * Shows one button per unlocked language and switches the app language when a different one is
 * tapped. build lays out the buttons, and handleInput maps a tap to the language id stored in the
 * tapped button's text field. finish either returns to the main menu at once, or shows a wait
 * label and runs a 250 ActionEvent whose onEvent callback calls finish(false). The chosen field
 * blocks further taps once a switch has started, while the back press is still honoured.
 */
package com.valritor.sweets2;

class LanguageMenu extends GameScene implements MessageListener {
    float buttonHeight = 0.0f;
    float buttonWidth = 0.0f;
    BitmapFont font = null;
    String[] buttonImages = new String[]{"images/btn_bg_green.png", "images/btn_bg_red.png", "images/btn_bg_yellow.png"};
    ButtonList buttons = new ButtonList().init();
    /**
     * Set once a new language is picked, and from then on taps are ignored.
     */
    boolean chosen = false;

    LanguageMenu() {
    }

    @Override
    public final void onEvent(Event e, Actor a) {
        finish(false);
    }

    @Override
    public final boolean handleInput() {
        if (Assets.scene.takeBackPress(false)) {
            Assets.scene.dismiss();
            return true;
        } else if (this.chosen) {
            return false;
        } else {
            if (Input.touchHit(0) != 0) {
                for (int i = 0; i < this.buttons.size(); i++) {
                    LabelPairBox box = this.buttons.get(i);
                    if (box.contains(Input.touchX(0), Input.touchY(0))) {
                        Assets.assets.play(Sounds.clickSound, -1, 1.0f);
                        // Tapping the language already in use only returns to the main menu,
                        // without saving or reloading puzzles.
                        if (box.text.compareTo(String.valueOf(Assets.languageId)) != 0) {
                            this.chosen = true;
                            LevelStore.setLanguage(Integer.parseInt(box.text.trim()));
                            LevelStore.saveData();
                            LevelStore.loadPuzzles();
                            // The delayed path with the wait label is taken when Assets.languageId
                            // is 7 or more after the switch.
                            finish(Assets.languageId >= 7);
                        } else {
                            Assets.setScreen(new MainMenuScreen().buildLayout(), true, true);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public final LanguageMenu build() {
        super.init();
        Image background = new Image().init(Assets.imageLoader.load("nuts_square_white_16.png", "", 1, FrameSet.counter));
        background.setSize((float) getWidth(), getHeight(), true, true);
        background.setAnchor(0.0f, 0.0f);
        addChild(background);
        background.setColor(Color.orange);
        int j;
        String languageCode = SystemLocale.getLanguage();
        if (languageCode.length() != 0) {
            // Only the first two letters, lowercased, are compared with Assets.languageCodes.
            languageCode = AppConstants.substring(languageCode, 0, 2).toLowerCase();
        }
        int languageIndex = -1;
        int totalLanguages = 0;
        // totalLanguages counts the entries equal to 1 and is used to size the buttons.
        // languageIndex ends as the last unlocked entry whose code matches the device language.
        for (j = 0; j < AppConstants.arrayLength(LevelStore.unlocked); j++) {
            if (LevelStore.unlocked[j] == 1) {
                totalLanguages++;
                if (Assets.languageCodes[j].compareTo(languageCode) == 0) {
                    languageIndex = j;
                }
            }
        }
        // Example: a safe height of 1000 with 5 languages gives min(1000 / 5 / 1.25, 85) = 85.
        // buttonWidth is then min(0.65 × width, 4 × 85).
        this.buttonHeight = MathUtil.min(getUnit() / totalLanguages / 1.25f, ((float) getUnit()) * 0.085f);
        this.buttonWidth = MathUtil.min(0.65f * ((float) getWidth()), this.buttonHeight / 0.25f);
        this.font = BitmapFont.create("fonts/noto/noto_medium_white_44_language_names.txt", false);
        j = 0;
        // The device language, if offered, gets the first button.
        if (languageIndex >= 0) {
            addLanguageButton(languageIndex, 0);
            // For the image index, the device language gets image 0 and the next button gets 1.
            // Every later button is clamped to 2, the last index of buttonImages.
            j = Geometry.clamp(1, 0, AppConstants.arrayLength(this.buttonImages) - 1);
        }
        for (int i = 0; i < AppConstants.arrayLength(LevelStore.unlocked); i++) {
            if (!(LevelStore.unlocked[i] == 0 || i == languageIndex)) {
                addLanguageButton(i, j);
                j++;
                j = Geometry.clamp(j, 0, AppConstants.arrayLength(this.buttonImages) - 1);
            }
        }
        int i;
        i = this.buttons.size();
        // Centres the column: with 5 buttons vMidOffset is 2, so j - vMidOffset runs from -2 to 2.
        // The buttons are spaced 1.25 button heights apart around the point half a unit below
        // getTop().
        float vMidOffset = ((float) (i - 1)) * 0.5f;
        for (j = 0; j < i; j++) {
            LabelPairBox button = this.buttons.get(j);
            button.setSize(this.buttonWidth, this.buttonHeight, true, true);
            button.setPosition(((float) getWidth()) * 0.5f, getTop() + getUnit() * 0.5f + (j - vMidOffset) * button.getHeight() * 1.25f);
        }
        return this;
    }

    public final void addLanguageButton(int languageId, int imageId) {
        LabelPairBox button = new LabelPairBox();
        String text = Localization.languageNames[languageId].toUpperCase();
        BitmapFont bitmapFont = this.font;
        int[] colors = Scale.white;
        LabelPairBox b = button.init(text, bitmapFont, colors, colors, Assets.imageLoader.load(this.buttonImages[imageId], "", 1, FrameSet.counter), 44, 44, 46, 46, false, 0.5f, 0.8f);
        // The text field is overwritten with the language id after init. handleInput compares it
        // with Assets.languageId and parses it back into a number.
        b.text = String.valueOf(languageId);
        this.buttons.add(b);
        addChild(b);
    }

    public final void finish(boolean languageChanged) {
        // Buttons are disabled while the wait label shows. The ActionEvent calls onEvent after
        // 250, which re-enters here with false.
        if (languageChanged) {
            for (int i = 0; i < this.buttons.size(); i++) {
                this.buttons.get(i).setEnabled(false);
            }
            TextBox label = new TextBox().init(Localization.pleaseWaitLabels[Assets.languageId], this.font, (((float) getUnit()) * 0.05f) / this.font.getLineHeight(), 2, false, false, ((float) getWidth()) * 0.8f, 0.0f, Assets.getLanguageLabel(false));
            label.setPosition(((float) getWidth()) * 0.5f, getTop() + (((float) getUnit()) * 0.45f));
            addChild(label);
            label.setHighlightFromArray(Color.text);
            runAction(new ActionEvent().init(250, 0, this, false));
            return;
        }
        // Refreshes the Launcher scene before replacing the screen with a fresh main menu.
        AppConstants.cast(Launcher.class, Assets.scene).refresh();
        Assets.setScreen(new MainMenuScreen().buildLayout(), true, true);
    }
}
