/*
 * Checks the main menu's PLAY routing and its settings dialog. PLAY goes straight into level 0
 * until level 1 is unlocked, after which it opens the level map. The settings dialog is opened
 * over a dimmer and closed with its first button.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The main menu: PLAY, the settings dialog. (The globe is in LanguageTest, back in BackKeyTest.)
 */
public class MainMenuTest extends GameTestBase {
    @Test
    public void playOpensFirstLevelUntilLevelOneIsOpenThenTheMap() {
        // With only level 0 open, PLAY starts puzzle 1 directly.
        tap(startInEnglish().playButton);
        GameScreen game = (GameScreen) screen();
        assertEquals(0, game.levelIndex);
        assertSame(LevelStore.puzzles.get("1"), game.wordCollection);
        LevelStore.unlockLevel(1);
        // Saving before restart means the unlock is read back from storage.
        LevelStore.saveData();
        restart();
        tap(((MainMenuScreen) screen()).playButton);
        assertTrue(screen() instanceof LevelSelectScreen);
    }

    @Test
    public void settingsOpensOverDimmedMenuAndOkClosesIt() {
        MainMenuScreen menu = startInEnglish();
        // The settings button is aligned with the globe to within 1 px.
        assertEquals(menu.globeButton.getTop(), menu.settingsButton.getTop(), 1.0f);
        assertFalse(menu.dimmer.isVisible());
        tap(menu.settingsButton);
        idle(500);
        assertTrue(menu.settingsDialog.isVisible());
        assertTrue(menu.dimmer.isVisible());
        // The first dialog button closes it, and 500 ms lets the closing animation finish before
        // the dimmer is checked.
        tap(menu.settingsDialog.buttons.<Node>get(0));
        idle(500);
        assertFalse(menu.settingsDialog.isVisible());
        assertFalse(menu.dimmer.isVisible());
        assertSame(menu, screen());
    }
}
