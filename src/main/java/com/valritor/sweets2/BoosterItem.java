package com.valritor.sweets2;

/**
 * A booster the clock holds; the game has none.
 */
class BoosterItem {
}
