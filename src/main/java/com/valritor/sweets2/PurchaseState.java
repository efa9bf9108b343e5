/*
 * Holds one shared static reference, null until something assigns it.
 */
package com.valritor.sweets2;

abstract class PurchaseState {
    static Object current;
}
