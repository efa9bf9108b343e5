package com.valritor.sweets2;

/**
 * The sound ids, which AppMain sets; pick is the sound of a revealed hint letter.
 */
abstract class Sounds extends AppMain {
    static final int pick = 1;
}
