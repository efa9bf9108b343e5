/*
 * One method loads into a given Payload by key, returning a boolean.
 */
package com.valritor.sweets2;

interface DataSource {
    boolean load(Payload into, String key);
}
