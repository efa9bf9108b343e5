package com.valritor.sweets2;

// STUB: to be written.
class Product {
    public final String getProductId() {
        return "";
    }

    public final boolean isOwned() {
        return false;
    }
}
