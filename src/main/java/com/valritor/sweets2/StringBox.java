/*
 * Holds one string; init sets it and returns this, and toText gives it back.
 */
package com.valritor.sweets2;

class StringBox {
    String value = "";

    public final StringBox init(String value) {
        this.value = value;
        return this;
    }

    public final String toText() {
        return this.value;
    }
}
