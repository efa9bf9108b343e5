/*
 * Callback that receives an index together with a Product.
 */
package com.valritor.sweets2;

interface IndexedEventListener {
	void onEvent(int index, Product product);
}
