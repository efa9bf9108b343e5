/*
 * Checks the rate prompt shown after a level's last puzzle: rating pays 25 coins once, opens the
 * store listing and is not asked again, even after restart. Remind later pays nothing and asks
 * again on the next level. finishLevel forces the current puzzle to be the level's last by giving
 * the screen an empty pack.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class RateTest extends GameTestBase {
    /**
     * Plays the level's last puzzle to its end (the pack holds no more) and taps "next".
     */
    void finishLevel(GameScreen game) {
        // An empty pack leaves no next puzzle, so finishing this one ends the level.
        game.pack = new ItemList().init();
        for (int i = 0; i < game.wordCollection.pending.size(); i++) {
            spell(game, game.wordCollection.pending.get(i).word);
        }
        // 3500 ms covers the end animations before the done dialog is checked.
        idle(3500);
        assertTrue(game.puzzleDoneDialog.isVisible());
        tap(game.puzzleDoneDialog.buttons.get(0));
        frames(10);
    }

    @Test
    public void rateAfterLastPuzzlePaysOnceOpensStoreAndIsNotAskedAgain() {
        tap(startInEnglish().playButton);
        GameScreen game = (GameScreen) screen();
        finishLevel(game);
        assertTrue(game.rateDialog.isVisible());
        // Finishing the level has already moved the screen to level index 1.
        assertEquals(1, game.levelIndex);
        int coins = LevelStore.getCoins();
        tap(game.rateDialog.buttons.get(0));
        frames(10);
        assertEquals(coins + 25, LevelStore.getCoins());
        // The header counter must show the new balance too.
        assertEquals(String.valueOf(coins + 25), game.header.coinCounter.label.wrappedText);
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valritor.sweets2", store.getDataString());
        assertFalse(game.rateDialog.isVisible());

        // Finishing the next level after rating shows no dialog and starts no activity.
        finishLevel(game);
        assertEquals(2, game.levelIndex);
        assertFalse(game.rateDialog.isVisible());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        int total = LevelStore.getCoins();
        restart();
        assertEquals(total, LevelStore.getCoins());
        assertTrue(LevelStore.isRated());
    }

    @Test
    public void remindLaterPaysNothingAndAsksAgain() {
        tap(startInEnglish().playButton);
        GameScreen game = (GameScreen) screen();
        finishLevel(game);
        int coins = LevelStore.getCoins();
        // The second button is remind later.
        tap(game.rateDialog.buttons.get(1));
        frames(10);
        assertFalse(game.rateDialog.isVisible());
        assertEquals(coins, LevelStore.getCoins());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        finishLevel(game);
        assertTrue(game.rateDialog.isVisible());
    }
}
