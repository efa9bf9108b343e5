/*
 * Abstract base whose one method, self, returns this same instance.
 */
package com.valritor.sweets2;

abstract class BaseConfig {
    public final BaseConfig self() {
        return this;
    }
}
