/*
 * Callbacks through which a grid, named by an integer id, reports either one changed item with its
 * number and a data string, or its whole item array.
 */
package com.valritor.sweets2;

interface GridListener {
    void onItemUpdated(int gridId, Product item, int itemNumber, String data);

    void onItemsChanged(int gridId, Product[] items);
}
