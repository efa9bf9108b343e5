package com.valritor.sweets2;

/**
 * A product of the store: its id, its type (1 an in-app item, used up once delivered; 2 a
 * subscription, kept while owned), and whether the player owns it (token = the store's purchase
 * token then).
 */
class Product {
    String productId = "";
    int type = 1;
    boolean owned = false;
    String token = "";

    public final Product init(String productId, int type) {
        this.productId = productId;
        this.type = type;
        return this;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean isOwned() {
        return this.owned;
    }
}
