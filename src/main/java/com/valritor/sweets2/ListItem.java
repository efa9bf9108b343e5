package com.valritor.sweets2;

/**
 * An item of an ObjectList2.
 */
abstract class ListItem {
}
