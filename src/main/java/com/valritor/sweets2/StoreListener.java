package com.valritor.sweets2;

/**
 * The store client's answers about purchases: a result code (0 ok) and the products.
 */
interface StoreListener {
    void onPurchasesUpdated(int result, Product[] products);
}
