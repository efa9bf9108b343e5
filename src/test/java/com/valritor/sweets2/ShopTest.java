/*
 * Tests the coin shop that opens from the game header's coin counter, driving it through taps and
 * frame steps. Some tests swap StoreService.instance for a subclass that overrides one result, and
 * restoreStore puts back a default store and clears Analytics after each test. Each purchase is
 * checked by the coin total, the message dialog shown and the recorded analytics events.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valritor.stubs.Analytics;
import com.valritor.stubs.StoreService;

import org.junit.After;
import org.junit.Test;

public class ShopTest extends GameTestBase {
    @After
    public void restoreStore() {
        // Without this reset, a store that answers OK would let later tests' purchases succeed.
        StoreService.instance = new StoreService();
        Analytics.instance.clear();
    }

    GameScreen openShop() {
        tap(startInEnglish().playButton);
        GameScreen game = (GameScreen) screen();
        tap(game.header.coinCounter);
        // The store posts its answers to the main looper, so frames are stepped before the shop is
        // checked.
        frames(10);
        return game;
    }

    static void assertMessage(GameScreen game, String[] titles, int message) {
        assertTrue(game.messageDialog.isVisible());
        assertEquals(titles[0], game.messageDialog.titleLabel.wrappedText);
        // Line breaks in the wrapped label become spaces before it is compared with the one-line
        // message.
        assertEquals(Localization.storeMessages[0][message], game.messageDialog.messageLabel.wrappedText.replace('\n', ' '));
    }

    @Test
    public void coinCounterOpensShopAndUnpaidPackAddsNothing() {
        GameScreen game = openShop();
        assertTrue(game.shopDialog.isVisible());
        assertEquals(4, game.shopDialog.rows.length);
        assertEquals("1000", game.shopDialog.rows[1].valueLabel.wrappedText);
        int coins = LevelStore.getCoins();
        tap(game.shopDialog.rows[1]);
        frames(10);
        assertFalse(game.shopDialog.isVisible());
        // The default store answers SERVICE_UNAVAILABLE (2), which here also picks the message
        // index.
        assertMessage(game, Localization.noticeTitles, StoreService.SERVICE_UNAVAILABLE);
        assertEquals(coins, LevelStore.getCoins());
        // No purchase event is logged when nothing was paid.
        assertTrue(Analytics.instance.getEvents().isEmpty());
    }

    @Test
    public void paidPackAddsItsCoinsOnceAndKeepsThem() {
        // Answering OK makes the purchase go through as paid.
        StoreService.instance = new StoreService() {
            @Override
            protected int purchaseResult(String sku) {
                return StoreService.OK;
            }
        };
        GameScreen game = openShop();
        int coins = LevelStore.getCoins();
        tap(game.shopDialog.rows[2]);
        frames(10);
        // Row 2 adds 2500 coins: 300 coins become 2800.
        assertEquals(coins + 2500, LevelStore.getCoins());
        assertEquals(String.valueOf(coins + 2500), game.header.coinCounter.label.wrappedText);
        assertMessage(game, Localization.thanksTitles, 0);
        assertEquals(1, Analytics.instance.getEvents().size());
        assertEquals("purchase", Analytics.instance.getEvents().get(0).name);
        assertEquals(9.99, Analytics.instance.getEvents().get(0).value, 0.001);
        // After the restart the total must still be coins + 2500, so the coins were kept and not
        // added a second time.
        restart();
        frames(10);
        assertEquals(coins + 2500, LevelStore.getCoins());
    }

    @Test
    public void storeThatCannotConnectSaysPurchasesAreDisabled() {
        StoreService.instance = new StoreService() {
            @Override
            protected int connectResult() {
                return StoreService.ERROR;
            }
        };
        GameScreen game = openShop();
        int coins = LevelStore.getCoins();
        tap(game.shopDialog.rows[0]);
        frames(10);
        // A connect result of ERROR (3) shows message index 3.
        assertMessage(game, Localization.noticeTitles, 3);
        assertEquals(coins, LevelStore.getCoins());
    }

    @Test
    public void closeAndBackCloseTheShop() {
        GameScreen game = openShop();
        tap(game.shopDialog.buttons.get(0));
        frames(10);
        assertFalse(game.shopDialog.isVisible());
        tap(game.header.coinCounter);
        frames(10);
        assertTrue(game.shopDialog.isVisible());
        // Back also closes the shop, and the game screen stays in place.
        back();
        frames(10);
        assertFalse(game.shopDialog.isVisible());
        assertTrue(screen() == game);
    }
}
