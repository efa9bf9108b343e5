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
}
