/*
 * Drives the language menu and the LevelStore calls behind it: the first-run menu and its button
 * order, the choice kept over a restart, the globe re-entry and the back key. It also covers save
 * and load of language and coins, and the decoding of every unlocked language's puzzle file. Tests
 * alter LevelStore's static arrays before an action, so a later assertion can tell whether the
 * action reloaded them.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Choosing the language: the first screen, the choice kept over a restart, the globe, back, and
 * the save and puzzle files the choice rests on.
 */
public class LanguageTest extends GameTestBase {
    @Test
    @Config(qualifiers = "fr")
    public void firstRunOffersLanguagesDeviceFirstAndKeepsTheChoice() {
        // Under the fr qualifier the joined button texts must read 10235, the order the test name
        // ties to putting the device language first.
        start();
        LanguageMenu menu = (LanguageMenu) screen();
        String ids = "";
        for (int i = 0; i < menu.buttons.size(); i++) {
            ids += menu.buttons.<LabelPairBox>get(i).text;
        }
        assertEquals("10235", ids);
        // Zeroing the count first proves that choosing a language reloads its puzzles.
        LevelStore.puzzleCounts[2] = 0;
        chooseLanguage(2);
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals(2, GameState.languageId);
        assertTrue(LevelStore.puzzleCounts[2] > 0);
        // The count is puzzles per ten, for example 120 puzzles give 12.
        assertEquals(LevelStore.puzzles.size() / 10, LevelStore.puzzleCounts[2]);
        // After relaunch the game skips the language menu and keeps language 2 and its count.
        restart();
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals(2, GameState.languageId);
        assertEquals(LevelStore.puzzles.size() / 10, LevelStore.puzzleCounts[2]);
    }

    @Test
    public void languageNamesAreDrawnFromTheFontPage() {
        start();
        java.util.List<Bitmap> drawn = new java.util.ArrayList<>();
        // The Canvas override records each bitmap passed to the Rect/RectF drawBitmap overload
        // while the surface draws.
        activity.findViewById(R.id.surface).draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                drawn.add(bitmap);
            }
        });
        assertTrue(drawn.contains(((LanguageMenu) screen()).font.pages[0].image.bitmap));
    }

    @Test
    public void currentLanguageFromGlobeGoesStraightBackSavingNothing() {
        tap(startInEnglish().globeButton);
        assertTrue(screen() instanceof LanguageMenu);
        // Saved data is captured before coins change in memory, so equal strings later prove that
        // choosing the current language wrote nothing.
        String saved = GameState.storage.getString("data", "");
        LevelStore.addCoins(5);
        LevelStore.puzzleCounts[0] = 0;
        chooseLanguage(0);
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals(saved, GameState.storage.getString("data", ""));
        // The count stays 0, so the puzzles were not reloaded either.
        assertEquals(0, LevelStore.puzzleCounts[0]);
    }

    @Test
    public void backOnLanguageMenuLeavesTheApp() {
        start();
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveKeepsLanguageAndCoins() {
        start();
        LevelStore.setLanguage(3);
        LevelStore.addCoins(7);
        LevelStore.saveData();
        // Clearing save forces loadData to rebuild it from storage.
        LevelStore.save = null;
        LevelStore.loadData();
        assertEquals(3, GameState.languageId);
        // A fresh start holds startingCoins, so only the added 7 may differ.
        assertEquals(LevelStore.startingCoins + 7, LevelStore.getCoins());
    }

    @Test
    public void everyPuzzleFileDecodesToPacksWithAStarredRootHoldingItsWords() {
        start();
        for (int lang = 0; lang < LevelStore.unlocked.length; lang++) {
            // Languages whose unlocked entry is 0 are skipped.
            if (LevelStore.unlocked[lang] == 0) {
                continue;
            }
            LevelStore.setLanguage(lang);
            LevelStore.loadPuzzles();
            int n = LevelStore.puzzles.size();
            assertTrue(n >= 10);
            assertEquals(n / 10, LevelStore.puzzleCounts[lang]);
            for (int k = 1; k <= n; k++) {
                WordBank bank = LevelStore.puzzles.get(String.valueOf(k));
                // The root word must not be a bonus word.
                String root = bank.rootWord.word;
                assertFalse(bank.rootWord.bonus);
                for (int w = 0; w < bank.words.size(); w++) {
                    // Each letter of a word is struck from a copy of the root, so repeated letters
                    // need repeats in the root: ARTS taken from STAR leaves nothing, while a
                    // second T would fail.
                    String rest = root;
                    for (char c : bank.words.get(w).word.toCharArray()) {
                        assertTrue(lang + "/" + k + ": " + bank.words.get(w).word, rest.indexOf(c) >= 0);
                        rest = rest.replaceFirst(String.valueOf(c), "");
                    }
                }
            }
        }
    }
}
