package com.valritor.sweets2;

/**
 * GameState under the name the dialogs use.
 */
abstract class Globals extends GameState {
}
