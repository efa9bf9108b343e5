/*
 * Plays level 0 through word entry: a found word is revealed and saved, a wrong word saves nothing
 * and animates the monster, and an extra word raises the gauge once. Finishing all ten puzzles
 * unlocks level 1, pays its reward once and survives a restart. row and shown read board rows by a
 * word's index in pending. solvePuzzle spells every pending word and then waits for the done
 * dialog.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTest extends GameTestBase {
    static LetterRow row(GameScreen game, String word) {
        // The word's index in pending picks its row, so both lists must share one order.
        return game.wordBoard.cells[game.wordCollection.pending.indexOf(game.wordCollection.findWord(word, true))];
    }

    /**
     * True only when every tile is revealed; a row without tiles also counts as shown.
     */
    static boolean shown(LetterRow row) {
        for (LetterTile tile : row.tiles) {
            if (!tile.revealed) {
                return false;
            }
        }
        return true;
    }

    void solvePuzzle(GameScreen game) {
        for (int i = 0; i < game.wordCollection.pending.size(); i++) {
            spell(game, game.wordCollection.pending.get(i).word);
        }
        // 3200 ms covers the end animations, so the done dialog is visible afterward.
        idle(3200);
    }

    @Test
    public void starredWordIsRevealedAndSavedAcrossRestart() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        assertFalse(shown(row(game, "RAT")));
        spell(game, "RAT");
        // The reveal animates, so the clock runs before the tiles are checked.
        idle(1500);
        assertTrue(shown(row(game, "RAT")));
        // Puzzle "1" stores the found word under key s1.
        assertEquals(1, LevelStore.getPuzzleState("1").getInt("s1", 0));

        restart();
        game = openFirstLevel();
        assertTrue(game.wordCollection.findWord("RAT", true).isFound());
        assertTrue(shown(row(game, "RAT")));
        // Only the found word is restored; ART stays hidden.
        assertFalse(shown(row(game, "ART")));
    }

    @Test
    public void wrongWordSavesNothingAndPokesTheMonster() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        // The saved string is captured so that an equal string afterward proves no write happened.
        String saved = GameState.storage.getString("data", "");
        MascotActor monster = game.wordBoard.monster.mascot;
        assertFalse(monster.activePuppet.idCounter.find("left_eye_lid").isVisible());
        // TSR is not a word of the puzzle.
        spell(game, "TSR");
        idle(200);
        assertEquals(saved, GameState.storage.getString("data", ""));
        assertNull(LevelStore.getPuzzleState("1"));
        assertEquals(2, monster.state);
        assertTrue(monster.activePuppet.idCounter.find("left_eye_lid").isVisible());
        assertTrue(monster.activePuppet.idCounter.find("head").getRotation() != 0.0f);
    }

    @Test
    public void extraWordRaisesTheGauge() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        assertEquals("0", game.wordBoard.gauge.count.wrappedText);
        spell(game, "SAT");
        assertEquals("1", game.wordBoard.gauge.count.wrappedText);
        assertTrue(game.wordBoard.gauge.showing);
        // The same extra word twice still counts 1, and extra words don't complete the puzzle.
        spell(game, "SAT");
        assertEquals("1", game.wordBoard.gauge.count.wrappedText);
        assertFalse(game.wordCollection.isComplete());
    }

    @Test
    public void finishingThePackUnlocksTheNextLevelOnceWithItsCoins() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        int coins = LevelStore.getCoins();
        for (int puzzle = 1; puzzle <= 10; puzzle++) {
            assertSame(LevelStore.puzzles.get(String.valueOf(puzzle)), game.wordCollection);
            solvePuzzle(game);
            assertTrue(game.puzzleDoneDialog.isVisible());
            // Level 1's status changes only on the tenth puzzle, so it reads 0 after puzzles 1 to
            // 9 and 1 after puzzle 10.
            assertEquals(puzzle < 10 ? 0 : 1, LevelStore.readLevelStatus(1));
            tap(game.puzzleDoneDialog.buttons.get(0));
            idle(300);
        }
        // The level's reward is paid exactly once, on top of the starting balance.
        assertEquals(coins + LevelStore.levelRewards[0], LevelStore.getCoins());
        assertEquals(1, game.levelIndex);
        // After the tenth puzzle the screen moves on to level index 1 and puzzle 11 without
        // leaving.
        assertSame(LevelStore.puzzles.get("11"), game.wordCollection);
        assertEquals(10, LevelStore.countSolved(0));

        restart();
        assertEquals(1, LevelStore.readLevelStatus(1));
        assertEquals(coins + LevelStore.levelRewards[0], LevelStore.getCoins());
        assertEquals(10, LevelStore.countSolved(0));
        assertTrue(LevelStore.puzzles.get("10").isUsed());

        tap(((MainMenuScreen) screen()).playButton);
        // Replaying level 0 from its map node opens in preview mode.
        tap(((LevelSelectScreen) screen()).map.levelNodes.get(0));
        idle(300);
        game = (GameScreen) screen();
        assertTrue(game.preview);
        for (int puzzle = 1; puzzle <= 10; puzzle++) {
            solvePuzzle(game);
            // No tap after the last puzzle, so the final dialog stays up for the checks below.
            if (puzzle < 10) {
                tap(game.puzzleDoneDialog.buttons.get(0));
            }
        }
        assertFalse(game.puzzleDoneDialog.rewardLabel.isVisible());
        // A replay shows no reward and pays no coins.
        assertEquals(coins + LevelStore.levelRewards[0], LevelStore.getCoins());
    }
}
