/*
 * Robolectric tests that drive the game through GameTestBase's taps, back presses and looper
 * idling, then check which screen and dialog show, whether timed actions run, and the coin
 * balance. All three tests start from startInEnglish. The purchase test swaps
 * StoreService.instance and restores it in finally, so later tests get the usual store.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valritor.stubs.StoreService;

import org.junit.Test;

/**
 * Back through dialogs, a level and the menu; the loop stopping and starting with the window's
 * focus; the activity's lifecycle reaching the billing client.
 */
public class BackKeyTest extends GameTestBase {
    @Test
    public void backClosesOnlyTheDialogThenLeavesTheLevelThenTheApp() {
        tap(startInEnglish().playButton);
        GameScreen game = (GameScreen) screen();
        tap(game.header.settingsButton);
        idle(500);
        assertTrue(game.settingsDialog.isVisible());
        // With a dialog open, the first back only closes it and the level screen stays current.
        back();
        idle(500);
        assertFalse(game.settingsDialog.isVisible());
        assertSame(game, screen());
        // With no dialog open, back leaves the level for the main menu.
        back();
        MainMenuScreen menu = (MainMenuScreen) screen();
        tap(menu.settingsButton);
        idle(500);
        back();
        idle(500);
        assertFalse(menu.settingsDialog.isVisible());
        assertSame(menu, screen());
        assertFalse(activity.isFinishing());
        // Back on the main menu with no dialog open finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutFocusNoFrameRunsAndOnResumeRunsWhenItReturns() {
        MainMenuScreen menu = startInEnglish();
        boolean[] fired = {false};
        // Due 500 ms after it starts, counting only focused time: 100 ms before the focus loss
        // plus 100 after it make 200, short of 500, while the next 500 brings the total to 700,
        // past it.
        menu.runAction(new ActionEvent().init(500, 0, (e, a) -> fired[0] = true, false));
        idle(100);
        controller.windowFocusChanged(false);
        idle(2000);
        assertFalse(fired[0]);
        // A bonus time long past makes regaining focus pay LevelStore.bonusCoins at once, checked
        // before any frame runs.
        LevelStore.save.putString("b", new DateTime().setFromArray(new int[]{2000, 1, 1, 0, 0, 0, 0}).toIsoString());
        int coins = LevelStore.getCoins();
        controller.windowFocusChanged(true);
        assertEquals(coins + LevelStore.bonusCoins, LevelStore.getCoins());
        idle(100);
        assertFalse(fired[0]);
        idle(500);
        assertTrue(fired[0]);
    }

    @Test
    public void aPurchaseLeftAtTheStoreIsDeliveredWhenTheActivityResumes() {
        StoreService original = StoreService.instance;
        StoreService paying = new StoreService() {
            @Override
            protected int purchaseResult(String sku) {
                return OK;
            }
        };
        // Every purchase succeeds with this store; the swap is undone in finally.
        StoreService.instance = paying;
        try {
            startInEnglish();
            int coins = LevelStore.getCoins();
            // Buys at the store directly with an empty callback, so the game is not told and the
            // coins stay unchanged.
            paying.purchase(LevelStore.keys[0], (code, purchase) -> { });
            idle(100);
            assertEquals(coins, LevelStore.getCoins());
            // Pause then resume makes the game collect the purchase left at the store: keys[0]
            // pays LevelStore.scores[0] coins.
            controller.pause().resume();
            idle(100);
            assertEquals(coins + LevelStore.scores[0], LevelStore.getCoins());
        } finally {
            StoreService.instance = original;
        }
    }
}
