/*
 * Keeps list items in an Object array whose first size slots are in use, and grows that array by
 * about half plus one when more room is needed. removeAt shifts later items left and clears the
 * freed slot. clear and ensureCapacity both replace the array, while ensureCapacity and removeAt
 * bump the inherited modCount.
 */
package com.valritor.sweets2;

abstract class AbstractObjectList extends AbstractCollection {
	Object[] elements;
	int size;
	public final int size() {
		return size;
	}
	/**
	 * Sends a message to Arrays.error when index falls outside 0 to size-1; with size 3, both -1
	 * and 3 are reported.
	 */
	public final void checkIndex(int index) {
		if ((index < 0)) {
			Arrays.error(new StringBuilder().append("ArrayList.RangeCheck: Index out of bounds: ").append(String.valueOf(index)).append(" is not 0<=index<").append(String.valueOf(size)).toString());
		} else {
			if ((index >= size)) {
				Arrays.error(new StringBuilder().append("ArrayList.RangeCheck: Index out of bounds: ").append(String.valueOf(index)).append(" is not 0<=index<").append(String.valueOf(size)).toString());
			};
		};
	}
	/**
	 * Empties the list and replaces the backing array with a fresh one of capacity 10.
	 */
	public final AbstractObjectList clear() {
		super.initList();
		size = 0;
		elements = new Object[10];
		return this;
	}
	public final void ensureCapacity(int minCapacity) {
		int capacity = Arrays.length(elements);
		if ((minCapacity > capacity)) {
			// Capacity 10 grows to 10*3/2+1 = 16; if minCapacity is larger still, minCapacity is
			// used instead.
			int newCapacity = (((capacity * 3) / 2) + 1);
			if ((newCapacity < minCapacity)) {
				newCapacity = minCapacity;
			};
			elements = (Object[]) Arrays.copyOf(elements, newCapacity, Object.class);
			modCount++;
		};
	}
	public final Element removeAt(int index) {
		// Bounds are checked only when the inherited rangeChecking flag is set.
		if ((rangeChecking)) {
			checkIndex(index);
		};
		Element removed = Arrays.cast(Element.class, elements[index]);
		int position = index;
		while ((position < (size - 1))) {
			elements[position] = elements[(position + 1)];
			position += 1;
		};
		// The last slot still holds the reference that was just moved down, so it is nulled before
		// size shrinks.
		elements[(size - 1)] = null;
		size -= 1;
		modCount++;
		return removed;
	}
	public AbstractObjectList() {
		super();
		elements = new Object[0];
		size = 0;
	}
}
