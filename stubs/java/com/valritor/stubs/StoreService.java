package com.valritor.stubs;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app store's billing service (the store app a game's billing client binds to on
 * a device). It connects, lists the products asked for that it sells, with their prices, keeps the
 * purchases it has sold until they are consumed, and answers every purchase that its payment
 * service is unavailable: nothing is ever paid. Its answers come later on the main looper, as the real service's do.
 * Only a test gets a paid purchase, by replacing instance with a subclass whose purchaseResult
 * answers OK.
 */
public class StoreService {
    // Answer codes.
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int ERROR = 3;

    // The service the game's billing client talks to.
    public static StoreService instance = new StoreService();

    // The products the store sells for the game: product id to price.
    protected final Map<String, String> catalog = new LinkedHashMap<>();
    // Purchases paid and not consumed yet, by token.
    protected final Map<String, Purchase> owned = new LinkedHashMap<>();
    int nextToken = 1;

    public StoreService() {
        this.catalog.put("com.valritor.sweets2.some", "$1.99");
        this.catalog.put("com.valritor.sweets2.more", "$4.99");
        this.catalog.put("com.valritor.sweets2.many", "$9.99");
        this.catalog.put("com.valritor.sweets2.fortune", "$19.99");
    }

    /**
     * An answer that carries only a code.
     */
    public interface Answer {
        void onAnswer(int code);
    }

    public interface ProductsAnswer {
        void onProducts(int code, List<Item> items);
    }

    public interface PurchaseAnswer {
        void onPurchase(int code, Purchase purchase);
    }

    public interface PurchasesAnswer {
        void onPurchases(int code, List<Purchase> purchases);
    }

    /**
     * A product the store sells.
     */
    public static final class Item {
        public final String sku;
        public final String price;

        public Item(String sku, String price) {
            this.sku = sku;
            this.price = price;
        }
    }

    /**
     * A paid purchase; its token consumes it.
     */
    public static final class Purchase {
        public final String sku;
        public final String token;

        public Purchase(String sku, String token) {
            this.sku = sku;
            this.token = token;
        }
    }

    public void connect(Answer answer) {
        post(() -> answer.onAnswer(connectResult()));
    }

    /**
     * Lists those of the products asked for that the store sells.
     */
    public void queryProducts(List<String> skus, ProductsAnswer answer) {
        List<Item> items = new ArrayList<>();
        for (String sku : skus) {
            String price = this.catalog.get(sku);
            if (price != null) {
                items.add(new Item(sku, price));
            }
        }
        post(() -> answer.onProducts(OK, items));
    }

    /**
     * The user is asked to buy the product; the answer carries the purchase when it is paid.
     */
    public void purchase(String sku, PurchaseAnswer answer) {
        post(() -> {
            int code = ERROR;
            if (this.catalog.containsKey(sku) && !isOwned(sku)) {
                code = purchaseResult(sku);
            }
            Purchase purchase = null;
            if (code == OK) {
                purchase = new Purchase(sku, "token-" + (this.nextToken++));
                this.owned.put(purchase.token, purchase);
            }
            answer.onPurchase(code, purchase);
        });
    }

    /**
     * The purchases paid and not consumed.
     */
    public void queryPurchases(PurchasesAnswer answer) {
        List<Purchase> purchases = new ArrayList<>(this.owned.values());
        post(() -> answer.onPurchases(OK, purchases));
    }

    /**
     * Uses a purchase up, so its product can be bought again.
     */
    public void consume(String token, Answer answer) {
        int code = this.owned.remove(token) != null ? OK : ERROR;
        post(() -> answer.onAnswer(code));
    }

    public final boolean isOwned(String sku) {
        for (Purchase purchase : this.owned.values()) {
            if (purchase.sku.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * How a connection ends.
     */
    protected int connectResult() {
        return OK;
    }

    /**
     * How a purchase ends: this stand-in has no payment service, so never paid.
     */
    protected int purchaseResult(String sku) {
        return SERVICE_UNAVAILABLE;
    }

    final void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
