/*
 * Holds two static slots, a session object and a list, with no behaviour.
 */
package com.valritor.sweets2;

abstract class AnalyticsState {
    static Object session;
    static ObjectList2 list;
}
