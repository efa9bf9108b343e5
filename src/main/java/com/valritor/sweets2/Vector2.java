/*
 * A mutable 2D point; init resets both coordinates to zero.
 */
package com.valritor.sweets2;

class Vector2 {
    float x = 0.0f;
    float y = 0.0f;

    public final Vector2 init() {
        this.x = 0.0f;
        this.y = 0.0f;
        return this;
    }
}
