package com.valritor.sweets2;

/**
 * A unit of work: prepared, then run.
 */
abstract class Step {
    public void prepare() {
    }

    public void run() {
    }
}
