/*
 * Callback that receives an int event type together with an array of Product results.
 */
package com.valritor.sweets2;

interface EventHandler {
    void handle(int eventType, Product[] results);
}
