package com.valritor.sweets2;

/**
 * An item of an AbstractObjectList.
 */
abstract class Element {
}
