/*
 * Runs the game on the main thread: resumeGame starts a chain of frame callbacks that post
 * themselves, each advancing the scene, invalidating the view and posting the next, until
 * suspendGame or onDestroy stops it. The view's onDraw then draws the current screen onto the
 * canvas it is given, and its touches go to Input as queued events. The screen size comes first
 * from the display metrics, then from the view's own size.
 */
package com.valritor.sweets2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The Android host: holds the activity and the parts that follow its lifecycle (handlers), runs
 * the game loop from a Handler on the main looper, and hands the view's touches and the back key
 * to Input.
 */
class AndroidGame {
    static AndroidGame instance;

    final Activity activity;
    final List<ActivityHandler> handlers = new ArrayList<>();
    /**
     * Frames run on the main looper, the thread that also calls onDraw and onTouchEvent.
     */
    final Handler loop = new Handler(Looper.getMainLooper());
    /**
     * One kept Runnable, so removeCallbacks can cancel the post already queued.
     */
    final Runnable frame = this::frame;
    GameView view = null;
    /**
     * Stops resumeGame from starting a second frame chain, which would run frames twice as often.
     */
    boolean running = false;

    AndroidGame(Activity activity) {
        this.activity = activity;
        instance = this;
        // A new host starts with no input left from an earlier one.
        synchronized (Input.queue) {
            Input.queue.clear();
        }
        // The loop ends with the activity.
        this.handlers.add(new ActivityHandler() {
            @Override
            public void onDestroy() {
                suspendGame();
            }
        });
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Screen.width = metrics.widthPixels;
        Screen.height = metrics.heightPixels;
    }

    public final void postKeyEvent(int type, int code) {
        Input.postKey(type, code);
    }

    /**
     * Starts the loop if it is stopped; the current screen is told it resumes.
     */
    public final void resumeGame() {
        if (!this.running) {
            this.running = true;
            if (GameState.scene != null) {
                GameState.scene.resume(false);
            }
            this.loop.post(this.frame);
        }
        // The screen hears onResume on every call, even when the loop was already running.
        GameScene screen = GameState.currentScreen;
        if (screen != null) {
            screen.onResume();
        }
    }

    public final void suspendGame() {
        // Cleared first, so a frame callback that still runs returns without posting again.
        this.running = false;
        this.loop.removeCallbacks(this.frame);
        if (GameState.scene != null) {
            GameState.scene.pause(false);
        }
    }

    final void frame() {
        if (!this.running) {
            return;
        }
        if (GameState.scene != null) {
            GameState.scene.frame();
        }
        if (this.view != null) {
            this.view.invalidate();
        }
        // Whole milliseconds: at 60 fps the wait is 1000 / 60 = 16 ms, after the frame's own work;
        // framesPerSecond must not be zero.
        this.loop.postDelayed(this.frame, 1000 / GameState.framesPerSecond);
    }

    /**
     * The view the game draws on.
     */
    public abstract static class GameView extends View {
        boolean paused = false;

        public GameView(Context context, AttributeSet attributes) {
            super(context, attributes);
        }

        public void onResume() {
            this.paused = false;
        }

        public void onPause() {
            this.paused = true;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            Screen.width = w;
            Screen.height = h;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            GameScene screen = GameState.currentScreen;
            if (screen == null || this.paused) {
                return;
            }
            // The canvas is set only while drawing, and cleared in finally even if drawing throws.
            Graphics.canvas = canvas;
            try {
                screen.draw();
            } finally {
                Graphics.canvas = null;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only down, move and up or cancel are posted, as 1, 0 and 2, at the first pointer's
            // coordinates; returning true keeps the gesture's later events coming.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                Input.postTouch(1, event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                Input.postTouch(0, event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                Input.postTouch(2, event.getX(), event.getY());
            }
            return true;
        }
    }
}
