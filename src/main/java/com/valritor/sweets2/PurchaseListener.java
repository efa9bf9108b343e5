/*
 * Purchase callback that, on each completed purchase, credits the product's coin value, applies
 * the matching pack value, records that a purchase happened, and saves.
 */
package com.valritor.sweets2;

class PurchaseListener implements PurchaseCallback {

	@Override
	public final void onProductsLoaded(Product[] products) {
	}

	@Override
	public final void onPurchase(Product product, int state) {
		int lang = GameState.languageId;
		if (lang >= 0) {
			String locale = GameState.languageCodes[lang];
		}

		LevelStore.addCoins(LevelStore.getValue(product.getProductId()));
		int idx = LevelStore.indexOfKey(product.getProductId());
		// Float.parseFloat throws NumberFormatException if the matching pack name does not parse
		// as a number.
		if (idx >= 0)
			Geometry.setValue(Float.parseFloat(LevelStore.packNames[idx].trim()));
		GameState.storage.putBoolean("hadIAP", true);

		AppMain.flagOff = true;
		LevelStore.saveData();
	}

	public final PurchaseListener build() {
		Object self = this;
		return (PurchaseListener) self;
	}
}
