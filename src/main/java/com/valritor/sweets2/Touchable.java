package com.valritor.sweets2;

/**
 * A node that reads the frame's input; true means it took it.
 */
interface Touchable {
    boolean handleInput();
}
