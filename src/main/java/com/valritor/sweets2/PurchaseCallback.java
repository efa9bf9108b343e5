/*
 * Receives the loaded product list, and each purchase with its quantity.
 */
package com.valritor.sweets2;

interface PurchaseCallback {
    void onProductsLoaded(Product[] products);

    void onPurchase(Product product, int quantity);
}
