package com.valritor.sweets2;

// STUB: to be written.
class Leaderboard {
    static Leaderboard instance;

    public final Leaderboard init() {
        return this;
    }

    public final boolean isBusy() {
        return false;
    }

    public final boolean isReady() {
        return false;
    }

    public final Product findProduct(String sku) {
        return null;
    }

    public final void buy(Product product, BillingManager manager) {
    }

    public final void requestProducts(String[] skus, int type) {
    }

    public final Product[] getProducts(int type) {
        return new Product[0];
    }

    public final void connect(BillingManager manager) {
    }
}
