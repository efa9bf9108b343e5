/*
 * Hands out one shared Random, seeded from id and rebuilt whenever id changes, and maps its floats
 * onto ranges.
 */
package com.valritor.sweets2;

import java.util.Random;

/**
 * The game's random numbers, from the seed id.
 */
abstract class AdIds {
    static int id;
    static Random generator = null;
    static int seed = 0;

    static Random generator() {
        // A changed id restarts the sequence, so setting the same id again later replays the same
        // numbers from the start.
        if (generator == null || seed != id) {
            seed = id;
            generator = new Random(id);
        }
        return generator;
    }

    /**
     * In [0, 1).
     */
    public static float random() {
        return generator().nextFloat();
    }

    /**
     * In [0, n).
     */
    public static float randomUpTo(float n) {
        // nextDown keeps the result below n even when rounding random() * n gives n.
        return Math.min(random() * n, Math.nextDown(n));
    }

    public static float randomRange(float from, float to) {
        return from + random() * (to - from);
    }
}
