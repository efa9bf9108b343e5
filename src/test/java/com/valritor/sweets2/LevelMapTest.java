/*
 * Opens the level map with levels 0 and 1 unlocked. It checks the node count, that only unlocked
 * nodes open, that drag scrolling is clamped and that both back paths return to the menu. Dragging
 * is built from raw down, move and up touch events, one frame each.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/**
 * The level map with levels 0 and 1 unlocked: its nodes, taps, dragging and leaving it.
 */
public class LevelMapTest extends GameTestBase {
    LevelSelectScreen openMap() {
        MainMenuScreen menu = startInEnglish();
        // Unlocking level 1 makes PLAY lead to the map instead of straight into level 0.
        LevelStore.unlockLevel(1);
        tap(menu.playButton);
        return (LevelSelectScreen) screen();
    }

    void drag(float fromY, float toY) {
        // Each event gets a frame so the screen handles it before the next one arrives.
        touch(MotionEvent.ACTION_DOWN, 160, fromY);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, 160, toY);
        frames(1);
        touch(MotionEvent.ACTION_UP, 160, toY);
        frames(1);
    }

    @Test
    public void aNodePerLevelAndOnlyUnlockedOnesOpen() {
        LevelSelectScreen map = openMap();
        assertEquals(LevelStore.puzzleCounts[0], map.map.levelNodes.size());
        LevelNode two = map.map.levelNodes.get(2);
        assertFalse(map.map.levelNodes.get(1).locked);
        assertTrue(two.locked);
        drag(100, 500);
        tap(two);
        // Tapping a locked node leaves the map as the current screen.
        assertSame(map, screen());
        drag(500, 100);
        tap(map.map.levelNodes.get(1));
        assertEquals(1, ((GameScreen) screen()).levelIndex);
    }

    @Test
    public void draggingMovesTheMapWithinItsBounds() {
        LevelSelectScreen map = openMap();
        float y = map.view.getY();
        drag(200, 300);
        // A 100 px downward drag moves the view by the same 100 px.
        assertEquals(y + 100, map.view.getY(), 0.01f);
        drag(100, 3000);
        // Oversized drags clamp the view's y to a range from the screen height minus the map
        // height up to 0.
        assertEquals(0, map.view.getY(), 0.01f);
        drag(400, -3000);
        assertEquals(map.getHeight() - map.map.getHeight(), map.view.getY(), 0.01f);
        assertSame(map, screen());
    }

    @Test
    public void backKeyAndBackButtonReturnToTheMenu() {
        LevelSelectScreen map = openMap();
        tap(map.backButton);
        tap(((MainMenuScreen) screen()).playButton);
        assertTrue(screen() instanceof LevelSelectScreen);
        back();
        assertTrue(screen() instanceof MainMenuScreen);
    }
}
