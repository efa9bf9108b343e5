/*
 * Holds one shared static AbstractBuilder, null until assigned.
 */
package com.valritor.sweets2;

abstract class ScreenState {
    static AbstractBuilder defaults;
}
