/*
 * Pairs an integer id with an object; init sets both and returns this.
 */
package com.valritor.sweets2;

class ShareClient {
    static ShareClient instance;
    int id = 0;
    Object target = null;

    public final ShareClient init(int id, Object target) {
        this.id = id;
        this.target = target;
        return this;
    }
}
