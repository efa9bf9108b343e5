/*
 * Coordinates in-app purchases between the billing object, an app-level PurchaseCallback and
 * whichever screen is current. setListener must run first, because it creates the billing object
 * that every other call uses. A purchase goes straight to the store when billing is ready.
 * Otherwise the SKU is parked and a connection is started, and onPurchasesUpdated completes the
 * purchase after a successful update. Results go two ways: successes reach the listener, and every
 * outcome reaches the current screen if it is a GridListener.
 */
package com.valritor.sweets2;

class BillingManager implements IndexedEventListener, StoreListener, EventHandler {
   PurchaseCallback listener = null;
   Leaderboard billing = null;
   /**
    * Holds a SKU requested before billing was ready; restorePending marks that it is still
    * waiting.
    */
   String pendingSku = "";
   boolean restorePending = false;
   boolean purchasePending = false;

   public final BillingManager setListener(PurchaseCallback listener) {
      this.listener = listener;
      this.billing = (new Leaderboard()).init();
      return this;
   }

   /**
    * A busy store reports code 2 to the screen, and a missing product reports -1 and logs an
    * error. When the store is neither busy nor ready, the request waits for a connection.
    */
   public final void purchase(String sku) {
      GridListener callback = this.getCallback();
      if (this.billing.isBusy()) {
         if (callback != null) {
            callback.onItemUpdated(2, (Product)null, 0, "");
         }

      } else if (this.billing.isReady()) {
         Product product = this.billing.findProduct(sku);
         if (product != null) {
            this.billing.buy(product, this);
         } else {
            if (callback != null) {
               callback.onItemUpdated(-1, (Product)null, 0, "");
            }

            Arrays.print("ERROR: product " + sku + " not found");
         }
      } else {
         // Stays parked until onPurchasesUpdated reports result 0, which buys this SKU and clears
         // the flag.
         this.pendingSku = sku;
         this.restorePending = true;
         this.startBilling();
      }
   }

   public final void queryProducts(String[] skus, int type) {
      this.billing.requestProducts(skus, type);
   }

   /**
    * Returns null when no screen is shown; otherwise returns whatever Arrays.cast makes of the
    * screen as a GridListener.
    */
   public final GridListener getCallback() {
      GameScene screen = Assets.currentScreen;
      return screen != null ? (GridListener)Arrays.cast(GridListener.class, screen) : null;
   }

   public final Product findProduct(String sku) {
      return this.billing.findProduct(sku);
   }

   @Override
   public final void handle(int result, Product[] products) {
      // On success, each returned product is reported as a single-unit purchase through onEvent.
      // The owned products from getProducts(2) are then collected and handed to the listener.
      if (result == 0) {
         for(int i = 0; i < Arrays.length(products); ++i) {
            this.onEvent(0, products[i]);
         }

         Product[] available = this.billing.getProducts(2);
         ObjectList3 owned = (new ObjectList3()).build();
         int index = 0;

         while(index < Arrays.length(available)) {
            Product product = available[index];
            ++index;
            if (product.isOwned()) {
               owned.add(product);
            }
         }

         PurchaseCallback callback = this.listener;
         if (callback != null) {
            callback.onProductsLoaded(owned.toArray());
         }
      } else {
         // On failure, any waiting purchase or restore is dropped and the screen gets code 3, so a
         // later success will not replay a stale SKU.
         GridListener callback = this.getCallback();
         if (this.purchasePending) {
            this.purchasePending = false;
            if (callback != null) {
               callback.onItemsChanged(3, new Product[0]);
            }
         }

         if (this.restorePending) {
            this.restorePending = false;
            if (callback != null) {
               callback.onItemUpdated(3, (Product)null, 0, "");
            }
         }

      }
   }

   @Override
   public final void onPurchasesUpdated(int result, Product[] products) {
      if (result == 0) {
         PurchaseCallback callback = this.listener;
         if (callback != null) {
            callback.onProductsLoaded(products);
         }

         if (this.restorePending) {
            this.restorePending = false;
            Leaderboard store = this.billing;
            store.buy(store.findProduct(this.pendingSku), this);
         }
      }

      // The screen hears about every update, whether it succeeded or not.
      GridListener screenCallback = this.getCallback();
      if (screenCallback != null) {
         screenCallback.onItemsChanged(result, products);
      }
   }

   @Override
   public final void onEvent(int result, Product product) {
      this.notifyListener(result, product, 1, "");
   }

   /**
    * Only result 0 reaches the app listener; the screen always gets the full result, quantity and
    * message.
    */
   public final void notifyListener(int result, Product product, int quantity, String message) {
      if (result == 0) {
         PurchaseCallback callback = this.listener;
         if (callback != null) {
            callback.onPurchase(product, quantity);
         }
      }

      GridListener screenCallback = this.getCallback();
      if (screenCallback != null) {
         screenCallback.onItemUpdated(result, product, quantity, message);
      }

   }

   public final void startBilling() {
      this.billing.connect(this);
   }
}
