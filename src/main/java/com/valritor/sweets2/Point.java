/*
 * A mutable 2D float point; set returns itself for chaining.
 */
package com.valritor.sweets2;

class Point {
    float x = 0.0f;
    float y = 0.0f;

    public final Point set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
