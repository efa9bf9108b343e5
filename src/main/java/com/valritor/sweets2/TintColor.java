package com.valritor.sweets2;

// STUB: to be written.
class TintColor {
    public final TintColor init() {
        return this;
    }
}
