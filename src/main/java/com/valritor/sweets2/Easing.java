package com.valritor.sweets2;

/**
 * The table of easing curves, by kind: 0 linear, 3 quadratic in-out, 10 quintic in, 12 quintic
 * in-out, 13 sine in, 14 sine out, 22 elastic in, 23 elastic out, 24 elastic in-out, 26 back out,
 * 29 bounce out. Slots with no curve ease linearly. The shared overshoot, amplitude and period
 * tune the back and elastic curves.
 */
abstract class Easing {
    static boolean initialized;
    static EasingFunction[] functions;
    static float overshoot;
    static float amplitude;
    static float period;

    static void fill() {
        functions[0] = (t, b, c, d) -> c * t / d + b;
        functions[3] = (t, b, c, d) -> {
            float p = t / (d * 0.5f);
            if (p < 1.0f) {
                return c * 0.5f * p * p + b;
            }
            p -= 1.0f;
            return -c * 0.5f * (p * (p - 2.0f) - 1.0f) + b;
        };
        functions[10] = new QuarticEasing();
        functions[12] = new QuintEaseInOut();
        functions[13] = (t, b, c, d) -> -c * (float) Math.cos(t / d * (Math.PI / 2.0)) + c + b;
        functions[14] = (t, b, c, d) -> c * (float) Math.sin(t / d * (Math.PI / 2.0)) + b;
        functions[22] = Easing::elasticIn;
        functions[23] = new ElasticEasing();
        functions[24] = new ElasticInOutEasing();
        functions[26] = new BackEasing();
        functions[29] = new BounceEase();
        initialized = true;
    }

    // Elastic ease-in, with the shared period and amplitude as ElasticEasing uses them.
    static float elasticIn(float t, float b, float c, float d) {
        if (t == 0.0f) {
            return b;
        }
        float p = t / d;
        if (p == 1.0f) {
            return b + c;
        }
        if (period == 0.0f) {
            period = 0.3f * d;
        }
        float shift;
        if (amplitude != 0.0f && !(amplitude < MathUtil.abs(c))) {
            shift = period / 6.2831855f * (float) (Math.asin(c / amplitude) * Arrays.RAD_TO_DEG);
        } else {
            amplitude = c;
            shift = period / 4.0f;
        }
        p -= 1.0f;
        return -(amplitude * (float) Math.pow(2.0, 10.0f * p) * (float) Math.sin((p * d - shift) * 6.2831855f / period * Arrays.DEG_TO_RAD)) + b;
    }

    /**
     * The value of curve kind at time t (ms, held within 0..d) of a move from b by c over d ms.
     */
    public static float ease(int kind, int t, float b, float c, int d) {
        if (!initialized) {
            fill();
        }
        if (d <= 0) {
            return b + c;
        }
        t = Math.max(0, Math.min(t, d));
        EasingFunction f = kind >= 0 && kind < functions.length ? functions[kind] : null;
        if (f == null) {
            f = functions[0];
        }
        return f.ease(t, b, c, d);
    }
}
