package com.valritor.sweets2;

import com.valritor.stubs.StoreService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The game's client of the store's billing service (StoreService.instance): it connects, fetches
 * the products asked for, buys them and delivers paid purchases to the BillingManager. Result codes:
 * 0 ok, 1 cancelled, 2 busy or unavailable, 3 error, -1 product unknown. A paid purchase goes to
 * handle(0, ...); any other purchase answer to onEvent(code, product); the owned purchases, asked
 * for after connecting and on each resume, to onPurchasesUpdated. In-app items (type 1) are used
 * up at the store once delivered, so they can be bought again.
 */
class Leaderboard implements ActivityHandler {
    static Leaderboard instance;

    BillingManager manager = null;
    boolean connecting = false;
    boolean ready = false;
    boolean buying = false;
    List<Product> products = new ArrayList<>();
    // Product lists asked for before the connection: their ids and types.
    List<String[]> requests = new ArrayList<>();
    List<Integer> requestTypes = new ArrayList<>();
    // Purchase tokens already delivered, so none is delivered twice.
    HashSet<String> delivered = new HashSet<>();

    public final Leaderboard init() {
        instance = this;
        if (AndroidGame.instance != null) {
            AndroidGame.instance.handlers.add(this);
        }
        return this;
    }

    final StoreService store() {
        return StoreService.instance;
    }

    /**
     * True while a purchase waits for its answer.
     */
    public final boolean isBusy() {
        return this.buying;
    }

    /**
     * True once connected.
     */
    public final boolean isReady() {
        return this.ready;
    }

    public final Product findProduct(String sku) {
        for (Product product : this.products) {
            if (product.getProductId().equals(sku)) {
                return product;
            }
        }
        return null;
    }

    /**
     * The known products of a type (0 = all).
     */
    public final Product[] getProducts(int type) {
        List<Product> found = new ArrayList<>();
        for (Product product : this.products) {
            if (type == 0 || product.type == type) {
                found.add(product);
            }
        }
        return found.toArray(new Product[0]);
    }

    /**
     * Connects (once at a time); when connected the products asked for are fetched, then the
     * owned purchases go to the manager. Already connected, the owned purchases are asked again.
     */
    public final void connect(BillingManager manager) {
        this.manager = manager;
        if (this.ready) {
            queryOwned();
            return;
        }
        if (this.connecting) {
            return;
        }
        this.connecting = true;
        store().connect(this::onConnected);
    }

    final void onConnected(int code) {
        this.connecting = false;
        if (code != 0) {
            this.ready = false;
            if (this.manager != null) {
                this.manager.handle(code, new Product[0]);
            }
            return;
        }
        this.ready = true;
        fetchRequests();
    }

    /**
     * Fetches the lists asked for before the connection one after another, then the owned
     * purchases.
     */
    final void fetchRequests() {
        if (this.requests.isEmpty()) {
            queryOwned();
            return;
        }
        String[] skus = this.requests.remove(0);
        int type = this.requestTypes.remove(0);
        store().queryProducts(idList(skus), (code, items) -> {
            addProducts(code, items, type);
            fetchRequests();
        });
    }

    /**
     * Asks the store for the products' prices (type 1 in-app items, 2 subscriptions).
     */
    public final void requestProducts(String[] skus, int type) {
        if (skus == null || skus.length == 0) {
            return;
        }
        if (this.ready) {
            store().queryProducts(idList(skus), (code, items) -> addProducts(code, items, type));
        } else {
            this.requests.add(skus);
            this.requestTypes.add(type);
        }
    }

    static List<String> idList(String[] skus) {
        List<String> list = new ArrayList<>();
        for (String sku : skus) {
            list.add(sku);
        }
        return list;
    }

    final void addProducts(int code, List<StoreService.Item> items, int type) {
        if (code != 0) {
            AppConstants.logError("store: product list answered " + code);
            return;
        }
        for (StoreService.Item item : items) {
            Product product = findProduct(item.sku);
            if (product == null) {
                this.products.add(new Product().init(item.sku, type));
            } else {
                product.type = type;
            }
        }
    }

    final void queryOwned() {
        store().queryPurchases(this::onOwned);
    }

    /**
     * Marks the owned products, delivers paid in-app items not delivered yet, and tells the
     * manager what is owned.
     */
    final void onOwned(int code, List<StoreService.Purchase> purchases) {
        if (this.manager == null) {
            return;
        }
        if (code != 0) {
            this.manager.onPurchasesUpdated(code, new Product[0]);
            return;
        }
        for (Product product : this.products) {
            product.owned = false;
        }
        List<Product> owned = new ArrayList<>();
        List<Product> undelivered = new ArrayList<>();
        for (StoreService.Purchase purchase : purchases) {
            Product product = findProduct(purchase.sku);
            if (product == null) {
                product = new Product().init(purchase.sku, 1);
                this.products.add(product);
            }
            product.owned = true;
            product.token = purchase.token;
            owned.add(product);
            if (product.type == 1 && !this.delivered.contains(purchase.token)) {
                undelivered.add(product);
            }
        }
        if (!undelivered.isEmpty()) {
            deliver(undelivered.toArray(new Product[0]));
        }
        this.manager.onPurchasesUpdated(0, owned.toArray(new Product[0]));
    }

    /**
     * Hands paid products to the manager, then uses up the in-app items among them.
     */
    final void deliver(Product[] paid) {
        for (Product product : paid) {
            this.delivered.add(product.token);
        }
        this.manager.handle(0, paid);
        for (Product product : paid) {
            if (product.type == 1) {
                product.owned = false;
                store().consume(product.token, code -> {
                    if (code != 0) {
                        AppConstants.logError("store: consuming " + product.getProductId() + " answered " + code);
                    }
                });
            }
        }
    }

    /**
     * Asks the store to buy the product; the answer goes to the manager.
     */
    public final void buy(Product product, BillingManager manager) {
        this.manager = manager;
        if (product == null) {
            manager.onEvent(-1, null);
            return;
        }
        if (!this.ready || this.buying) {
            manager.onEvent(2, product);
            return;
        }
        this.buying = true;
        store().purchase(product.getProductId(), (code, purchase) -> {
            this.buying = false;
            if (code == 0 && purchase != null) {
                product.owned = true;
                product.token = purchase.token;
                deliver(new Product[]{product});
            } else {
                this.manager.onEvent(code == 0 ? 3 : code, product);
            }
        });
    }

    @Override
    public final void onResume() {
        // Purchases made or left while the game was away are delivered; a failed connection is
        // tried again.
        if (this.manager == null) {
            return;
        }
        if (this.ready) {
            queryOwned();
        } else if (!this.connecting) {
            connect(this.manager);
        }
    }
}
