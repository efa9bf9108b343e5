package com.valritor.sweets2;

/**
 * GameState under the name most screens use.
 */
abstract class Assets extends GameState {
}
