package com.valritor.sweets2;

/**
 * A BaseNode's listener.
 */
interface Callback {
}
