package com.valritor.sweets2;

/**
 * A listener of an animation's end.
 */
interface AnimationListener extends MessageListener {
}
