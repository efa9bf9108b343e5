/*
 * One comparison method that takes any object and returns an int ordering.
 */
package com.valritor.sweets2;

interface Ordered {
    int compareTo(Object other);
}
