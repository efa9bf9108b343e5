package com.valritor.sweets2;

/**
 * A value of a SplayTreeMap.
 */
abstract class Item {
}
