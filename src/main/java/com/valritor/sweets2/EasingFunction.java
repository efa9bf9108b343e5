package com.valritor.sweets2;

/**
 * One easing curve: the value at time t of a move from b by c over d.
 */
interface EasingFunction {
    float ease(float t, float b, float c, float d);
}
