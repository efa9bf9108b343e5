/*
 * Checks the promotion features against a local PromoServer stub: the menu panel showing a served
 * promotion, the install offer on leaving a level that pays once, reports the install and opens
 * the store, and the behaviour when the server is down. Before each test the stub's URL goes into
 * a system property, and after each it is cleared. await lets background network work progress
 * between game frames.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valritor.stubs.PromoServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PromoTest extends GameTestBase {
    /**
     * The package the stub promotes; the store intent must point at it.
     */
    static final String GARDEN = "com.example.promo.garden";
    PromoServer server;

    @Before
    public void startServer() throws Exception {
        server = new PromoServer().start();
        System.setProperty("sweets2.serverUrl", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("sweets2.serverUrl");
    }

    /**
     * Runs the game until the condition holds, giving the network threads time (at most tries
     * rounds of 70 ms).
     */
    static boolean await(int tries, BooleanSupplier condition) throws InterruptedException {
        // Each round idles the game 50 ms and sleeps 20 ms in real time, so 150 tries wait about
        // 10.5 s; the condition is checked once more at the end.
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * Level 1 unlocked, the game starts again: its menu.
     */
    MainMenuScreen restartWithLevelOneOpen() {
        // The panel is checked on a menu reached after a relaunch with level 1 open, which is why
        // the save comes before restart.
        LevelStore.unlockLevel(1);
        LevelStore.saveData();
        restart();
        return (MainMenuScreen) screen();
    }

    @Test
    public void menuShowsServedPromotionWithItsImage() throws Exception {
        startInEnglish();
        MainMenuScreen menu = restartWithLevelOneOpen();
        // The avatar loads over the network, so the test waits for it before checking the panel.
        assertTrue(await(150, () -> menu.promoPanel.avatar != null));
        assertTrue(menu.promoPanel.isVisible());
        assertEquals("Demo Garden", menu.promoPanel.nameLabel.wrappedText);
        assertEquals(server.getUrl() + "images/garden.png", menu.promoPanel.url);
        assertFalse(menu.promoPanel.frame.isVisible());
    }

    @Test
    public void leavingLevelOffersInstallThatPaysOnceReportsAndOpensStore() throws Exception {
        MainMenuScreen menu = startInEnglish();
        // The server list must be loaded before leaving the level, or no offer is prepared.
        assertTrue(await(150, () -> AppMain.serverUrls.loaded));
        tap(menu.playButton);
        GameScreen game = (GameScreen) screen();
        back();
        frames(10);
        assertTrue(game.adDialog.isVisible());
        assertEquals("NEW GAME", game.adDialog.titleLabel.wrappedText);
        // Line breaks are turned into spaces so the wrapped message's ending can be matched.
        assertTrue(game.adDialog.messageLabel.wrappedText.replace('\n', ' ').endsWith("BONUS: 50 coins"));
        int coins = LevelStore.getCoins();
        tap(game.adDialog.buttons.get(0));
        frames(10);
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals(coins + 50, LevelStore.getCoins());
        // Robolectric records the started activity; it must be a market view of the promoted
        // package.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + GARDEN, store.getDataString());
        // The install report is sent in the background, so the test waits for the stub to count
        // it.
        assertTrue(await(150, () -> server.installCount(GARDEN) == 1));
        restart();
        assertEquals(coins + 50, LevelStore.getCoins());
        // After relaunch the bonus is not paid again and the stub still counts one install.
        assertEquals(1, server.installCount());
    }

    @Test
    public void withServerDownBackLeadsStraightToMenuAndNothingShows() throws Exception {
        server.stop();
        MainMenuScreen menu = startInEnglish();
        tap(menu.playButton);
        GameScreen game = (GameScreen) screen();
        // A condition that never holds just waits out ten rounds, about 700 ms.
        await(10, () -> false);
        back();
        frames(10);
        assertTrue(screen() instanceof MainMenuScreen);
        // With no server answer no ad dialog is ever built.
        assertNull(game.adDialog);
        MainMenuScreen next = restartWithLevelOneOpen();
        await(10, () -> false);
        assertFalse(next.promoPanel.isVisible());
    }
}
