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
        tap(startInEnglish().titleLabel);
        GameScreen game = (GameScreen) screen();
        assertEquals(0, game.levelIndex);
        assertSame(LevelStore.puzzles.get("1"), game.wordCollection);
        LevelStore.unlockLevel(1);
        LevelStore.saveData();
        restart();
        tap(((MainMenuScreen) screen()).titleLabel);
        assertTrue(screen() instanceof LevelSelectScreen);
    }

    @Test
    public void settingsOpensOverDimmedMenuAndOkClosesIt() {
        MainMenuScreen menu = startInEnglish();
        assertEquals(menu.globeButton.getTop(), menu.settingsButton.getTop(), 1.0f);
        assertFalse(menu.sweetsLayer.isVisible());
        tap(menu.settingsButton);
        idle(500);
        assertTrue(menu.menuPanel.isVisible());
        assertTrue(menu.sweetsLayer.isVisible());
        tap(menu.menuPanel.buttons.<Node>get(0));
        idle(500);
        assertFalse(menu.menuPanel.isVisible());
        assertFalse(menu.sweetsLayer.isVisible());
        assertSame(menu, screen());
    }
}
