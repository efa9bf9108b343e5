/*
 * Snapshots nine display properties of a node with capture and writes them back with restore;
 * capture returns itself, so a new NodeState can be filled in one expression.
 */
package com.valritor.sweets2;

/**
 * A node's place, size, anchor, turn, alpha and visibility, to put back later.
 */
class NodeState {
    float x;
    float y;
    float width;
    float height;
    float anchorX;
    float anchorY;
    float rotation;
    float alpha;
    boolean visible;

    public final NodeState capture(Node n) {
        this.x = n.getX();
        this.y = n.getY();
        this.width = n.getWidth();
        this.height = n.getHeight();
        this.anchorX = n.getAnchorX();
        this.anchorY = n.getAnchorY();
        this.rotation = n.getRotation();
        this.alpha = n.getAlpha();
        this.visible = n.isVisible();
        return this;
    }

    public final void restore(Node n) {
        // Restore writes the size first, then the origin, then the position, rotation, alpha and
        // visibility; both size flags are passed as false.
        n.setSize(this.width, this.height, false, false);
        n.setOrigin(this.anchorX, this.anchorY);
        n.setPosition(this.x, this.y);
        n.setRotation(this.rotation);
        n.setAlpha(this.alpha, false);
        n.setVisible(this.visible);
    }
}
