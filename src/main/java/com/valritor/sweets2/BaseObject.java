/*
 * Abstract base whose initObject does no setup and returns this instance.
 */
package com.valritor.sweets2;

abstract class BaseObject {
    public final BaseObject initObject() {
        return this;
    }
}
