/*
 * Names the two outcomes a load can end in: loaded or failed.
 */
package com.valritor.sweets2;

enum LoadStatus {
    LOADED,
    FAILED
}
