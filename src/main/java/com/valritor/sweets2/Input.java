package com.valritor.sweets2;

import java.util.ArrayDeque;
import java.util.HashSet;

/**
 * Input for one frame. The view and the activity post touches and keys as they come; update takes
 * them at the start of each frame. "Hit" means pressed during this frame; touchHeld reports a touch
 * still held. Key codes are the game's: 27 escape, 16 shift, letters as capitals; code 416 (the
 * Android back key) raises the game loop's back flag for the frame.
 */
abstract class Input {
    static Object handler;

    static final ArrayDeque<float[]> queue = new ArrayDeque<>();
    static float x = 0.0f;
    static float y = 0.0f;
    static boolean held = false;
    static boolean hit = false;
    static final HashSet<Integer> keysHeld = new HashSet<>();
    static final HashSet<Integer> keysHit = new HashSet<>();

    /**
     * type 1 is a press, 2 a release.
     */
    static void postKey(int type, int code) {
        synchronized (queue) {
            queue.add(new float[]{0, type, code});
        }
    }

    /**
     * type 1 is a press, 0 a move, 2 a release.
     */
    static void postTouch(int type, float x, float y) {
        synchronized (queue) {
            queue.add(new float[]{1, type, x, y});
        }
    }

    static void update() {
        hit = false;
        keysHit.clear();
        if (GameState.scene != null) {
            GameState.scene.backPressed = false;
        }
        synchronized (queue) {
            while (!queue.isEmpty()) {
                float[] e = queue.poll();
                int type = (int) e[1];
                if (e[0] == 1) {
                    x = e[2];
                    y = e[3];
                    if (type == 1) {
                        hit = true;
                        held = true;
                    } else if (type == 2) {
                        held = false;
                    }
                } else {
                    int code = (int) e[2];
                    if (type == 1) {
                        keysHit.add(code);
                        keysHeld.add(code);
                        if (code == 416 && GameState.scene != null) {
                            GameState.scene.backPressed = true;
                        }
                    } else {
                        keysHeld.remove(code);
                    }
                }
            }
        }
    }

    public static int touchHit(int index) {
        return hit ? 1 : 0;
    }

    public static int touchHeld(int index) {
        return held ? 1 : 0;
    }

    public static float touchX(int index) {
        return x;
    }

    public static float touchY(int index) {
        return y;
    }

    public static int keyHit(int code) {
        return keysHit.contains(code) ? 1 : 0;
    }

    /**
     * Down at some time in this frame: held, or pressed and released within it.
     */
    public static int keyDown(int code) {
        return keysHeld.contains(code) || keysHit.contains(code) ? 1 : 0;
    }

    /**
     * Joystick buttons: this host has no joystick, so none is ever down.
     */
    public static int buttonState(int button, int pad) {
        return 0;
    }
}
