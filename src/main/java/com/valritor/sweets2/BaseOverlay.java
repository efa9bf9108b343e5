/*
 * Abstract base whose one method, self, returns this same instance.
 */
package com.valritor.sweets2;

abstract class BaseOverlay {
    public final BaseOverlay self() {
        return this;
    }
}
