package com.valritor.sweets2;

abstract class ListHolder {
    // The game's billing; buying a coin pack goes through it.
    static BillingManager instance;
    static Object items;
}
