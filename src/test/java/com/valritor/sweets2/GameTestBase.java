package com.valritor.sweets2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game's activity under Robolectric and plays it the way a player does: frames run as
 * the main looper idles, touches go to the game view, back goes to the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity start() {
        // Promotions come from this machine: a test's stand-in server, else a closed port.
        if (System.getProperty("sweets2.serverUrl") == null) {
            System.setProperty("sweets2.serverUrl", "http://127.0.0.1:1/ads/");
        }
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
        frames(3);
        return this.activity;
    }

    /**
     * The app closes and starts again with what it stored.
     */
    MainActivity restart() {
        this.controller.pause().stop().destroy();
        return start();
    }

    static void frames(int n) {
        idle(34L * n);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static GameScene screen() {
        return GameState.currentScreen;
    }

    void touch(int action, float x, float y) {
        View view = this.activity.findViewById(R.id.surface);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /**
     * Taps the middle of a node.
     */
    void tap(Actor node) {
        Point p = node.localToGlobal(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
        tap(p.x, p.y);
    }

    void back() {
        this.activity.onBackPressed();
        frames(1);
    }

    /**
     * Taps the language menu's button of a language (its id in GameState.languageCodes).
     */
    void chooseLanguage(int id) {
        LanguageMenu menu = (LanguageMenu) screen();
        for (int i = 0; i < menu.buttons.size(); i++) {
            LabelPairBox button = menu.buttons.get(i);
            if (button.text.equals(String.valueOf(id))) {
                tap(button);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no button for language " + id);
    }

    /**
     * A fresh install in which the player picks English: the main menu shows.
     */
    MainMenuScreen startInEnglish() {
        start();
        chooseLanguage(0);
        return (MainMenuScreen) screen();
    }

    /**
     * PLAY on the main menu, which opens the first level until level 1 is unlocked.
     */
    GameScreen openFirstLevel() {
        tap(((MainMenuScreen) screen()).playButton);
        idle(300);
        return (GameScreen) screen();
    }

    /**
     * Spells a word on the level's wheel: one touch pressed on its first letter, dragged over the
     * others and let go.
     */
    void spell(GameScreen game, String word) {
        java.util.List<Letter> used = new java.util.ArrayList<>();
        for (int i = 0; i < word.length(); i++) {
            Letter letter = null;
            for (int j = 0; j < game.letterPanel.letters.size(); j++) {
                Letter candidate = game.letterPanel.letters.get(j);
                if (!used.contains(candidate) && candidate.getText().equals(word.substring(i, i + 1))) {
                    letter = candidate;
                    break;
                }
            }
            if (letter == null) {
                throw new AssertionError("no letter " + word.charAt(i) + " on the wheel for " + word);
            }
            used.add(letter);
            Point p = game.letterPanel.localToGlobal(letter.getX(), letter.getY());
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p.x, p.y);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, 0, 0);
        frames(1);
    }
}
