package com.valritor.sweets2;

/**
 * What a Holder's view is for.
 */
interface Target {
}
