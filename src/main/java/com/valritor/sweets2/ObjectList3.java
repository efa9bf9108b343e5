/*
 * Growable array list of Product, where count marks how many leading slots of items are in use.
 */
package com.valritor.sweets2;

class ObjectList3 {
	Product[] items = new Product[0];
	int count = 0;
	static Product sharedItem;

	public final ObjectList3 build() {
		return this;
	}

	public final Product get(int index) {
		return items[index];
	}

	public final int size() {
		return count;
	}

	public final ObjectIterator iterator() {
		return new ObjectIterator().init(this);
	}

	/**
	 * When the array is full, it is copied to a capacity of count * 2 + 10, so an empty list grows
	 * to 10 slots and a full list of 10 grows to 30.
	 */
	public final void add(Product newItem) {
		// Insert an item at the end of the list
		if (count == AppConstants.length(items))
			items = (Product[]) AppConstants.copyOf(items, ((count * 2) + 10), Product.class);

		items[count] = newItem;
		count += 1;
	}

	/**
	 * Copies only the first count entries, so unused capacity never appears in the result.
	 */
	public final Product[] toArray() {
		Product[] itemsCopy = new Product[count];
		for (int i = 0; i < count; i += 1) {
			itemsCopy[i] = items[i];
		}
		return itemsCopy;
	}

}
