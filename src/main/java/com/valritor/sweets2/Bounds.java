package com.valritor.sweets2;

/**
 * The range a dragged node's position is kept in.
 */
class Bounds {
    float minX = -Float.MAX_VALUE;
    float maxX = Float.MAX_VALUE;
    float minY = -Float.MAX_VALUE;
    float maxY = Float.MAX_VALUE;
}
