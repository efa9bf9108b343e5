/*
 * Checks the two hint arrows on a level screen: the reveal button buys one letter of a word for
 * coins, and the shuffle button reorders the letter wheel and briefly locks input. Each test
 * drives the game through GameTestBase helpers (tap, spell, touch) and advances its clock with
 * idle and frames. It then reads state straight from GameScreen fields and LevelStore's static
 * coin and puzzle store. restart relaunches the game, so assertions after it check only what was
 * saved.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class HintTest extends GameTestBase {
    /**
     * Reads the header label's text rather than LevelStore, so the test proves the shown balance
     * was refreshed too.
     */
    static String coinCounter(GameScreen game) {
        return game.header.coinCounter.label.wrappedText;
    }

    /**
     * Copies the letter texts in panel order; the shuffle test depends on that order to see a
     * change.
     */
    static List<String> wheel(GameScreen game) {
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < game.letterPanel.letters.size(); i++) {
            letters.add(game.letterPanel.letters.get(i).getText());
        }
        return letters;
    }

    @Test
    public void rightArrowBuysOneLetterThatStaysAfterRestart() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        int price = LevelStore.hintPrices[0];
        int coins = LevelStore.getCoins();
        Tile art = game.wordCollection.findWord("ART", true);
        tap(game.revealButton);
        idle(500);
        // One reveal marks only the first letter of ART.
        assertArrayEquals(new int[] {1, 0, 0}, art.flags);
        for (int i = 0; i < game.wordCollection.words.size(); i++) {
            Tile other = game.wordCollection.words.get(i);
            // Only ART's hint count drops, from its length 3 to 2; every other word still counts
            // all its letters, so the count tracks letters not yet revealed.
            assertEquals(other == art ? 2 : other.word.length(), other.getHintCount());
        }
        assertEquals(coins - price, LevelStore.getCoins());
        assertEquals(String.valueOf(coins - price), coinCounter(game));
        // A word's board row sits at the word's index in pending, so cells and pending must keep
        // the same order.
        LetterTile[] tiles = game.wordBoard.cells[game.wordCollection.pending.indexOf(art)].tiles;
        assertTrue(tiles[0].revealed);
        assertFalse(tiles[1].revealed);

        restart();
        game = openFirstLevel();
        art = game.wordCollection.findWord("ART", true);
        assertArrayEquals(new int[] {1, 0, 0}, art.flags);
        assertFalse(art.isFound());
        assertTrue(game.wordBoard.cells[game.wordCollection.pending.indexOf(art)].tiles[0].revealed);
        assertEquals(String.valueOf(coins - price), coinCounter(game));
    }

    @Test
    public void tooFewCoinsOpensTheShopAndSpendsNothing() {
        startInEnglish();
        // Adding the difference leaves exactly one coin short of the price: with 100 coins and a
        // price of 20 this adds -81, leaving 19.
        LevelStore.addCoins(LevelStore.hintPrices[0] - 1 - LevelStore.getCoins());
        GameScreen game = openFirstLevel();
        tap(game.revealButton);
        idle(500);
        assertEquals(LevelStore.hintPrices[0] - 1, LevelStore.getCoins());
        // ART keeps all 3 hints, so nothing was revealed.
        assertEquals(3, game.wordCollection.findWord("ART", true).getHintCount());
        assertTrue(game.shopDialog.isVisible());
        assertTrue(game.dialogs.contains(game.shopDialog));
    }

    @Test
    public void hintOnTheLastLetterCompletesTheWord() {
        startInEnglish();
        // Sets the balance to exactly three hint prices, so three reveals end at 0 coins.
        LevelStore.addCoins(3 * LevelStore.hintPrices[0] - LevelStore.getCoins());
        GameScreen game = openFirstLevel();
        // Solving the other three words leaves ART as the only open word, so the reveals must land
        // on it.
        spell(game, "RAT");
        spell(game, "ARTS");
        spell(game, "STAR");
        idle(3200);
        // Three taps reveal ART's three letters, which is what completes the word.
        for (int i = 0; i < 3; i++) {
            tap(game.revealButton);
        }
        Tile art = game.wordCollection.findWord("ART", true);
        assertTrue(art.isFound());
        assertEquals(0, LevelStore.getCoins());
        assertEquals(1, game.wordBoard.monster.state);
        assertEquals(1, LevelStore.getPuzzleState("1").getInt("s", 0));
        // The done dialog appears only after its delay, so the clock runs on before checking it.
        idle(3200);
        assertTrue(game.puzzleDoneDialog.isVisible());
        assertEquals(1, game.solvedCount);
    }

    @Test
    public void leftArrowShufflesAndLocksInputUntilItsTimerFires() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        List<String> before = wheel(game);
        tap(game.shuffleButton);
        List<String> after = wheel(game);
        // The order must differ, while the sorted copies must match, so the shuffle neither adds
        // nor drops letters.
        assertNotEquals(before, after);
        Collections.sort(before);
        Collections.sort(after);
        assertEquals(before, after);
        // While finished is true the wheel ignores spelling, so RAT spelled now is not found.
        assertTrue(game.letterPanel.finished);
        spell(game, "RAT");
        assertFalse(game.wordCollection.findWord("RAT", true).isFound());
        // 500 ms lets the lock's timer fire, after which the same spelling is accepted.
        idle(500);
        assertFalse(game.letterPanel.finished);
        spell(game, "RAT");
        assertTrue(game.wordCollection.findWord("RAT", true).isFound());
    }

    @Test
    public void noShuffleWhileAWordIsSpelled() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        List<String> before = wheel(game);
        Letter first = game.letterPanel.letters.get(0);
        // Converts the letter's local position to screen coordinates, because touch takes screen
        // points; the press begins a word.
        Point p = game.letterPanel.localToGlobal(first.getX(), first.getY());
        touch(android.view.MotionEvent.ACTION_DOWN, p.x, p.y);
        frames(1);
        // With a letter held, completeLevel leaves finished false and the wheel order unchanged.
        game.letterPanel.completeLevel();
        assertFalse(game.letterPanel.finished);
        assertEquals(before, wheel(game));
    }
}
