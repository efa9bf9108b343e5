/*
 * An ArrayList of Points behind init, add, get and size; last returns the final point and throws
 * an IndexOutOfBoundsException on an empty list, because it reads index -1.
 */
package com.valritor.sweets2;

import java.util.ArrayList;

class PointList {
    ArrayList<Point> items = new ArrayList<>();

    public final PointList init() {
        this.items.clear();
        return this;
    }

    public final void add(Point item) {
        this.items.add(item);
    }

    public final Point get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }

    public final Point last() {
        return this.items.get(this.items.size() - 1);
    }
}
