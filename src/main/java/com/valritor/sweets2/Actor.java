package com.valritor.sweets2;

import java.util.ArrayList;

/**
 * A node of the scene graph. Its position is where its anchor point sits in the parent's box (the
 * parent's top-left corner is 0,0); its children are placed in its own box. Sizes are real sizes:
 * scaling a node changes its width and height, and the two flags of setSize say whether the
 * children's sizes and the children's positions follow. Actions (tweens, timers) run on it every
 * frame. Rotation is in degrees; alpha is the node's own, not multiplied into its children.
 */
class Actor {
    float x = 0.0f;
    float y = 0.0f;
    float width = 0.0f;
    float height = 0.0f;
    float anchorX = 0.5f;
    float anchorY = 0.5f;
    float rotation = 0.0f;
    float alpha = 1.0f;
    boolean visible = true;
    boolean touchable = true;
    boolean enabled = true;
    int z = 0;
    Actor parent = null;
    ArrayList<Actor> children = new ArrayList<>();
    ArrayList<Event> actions = new ArrayList<>();
    Bounds bounds = null;

    public Actor init() {
        return this;
    }

    // children

    public final void addChild(Actor child) {
        addChildAt(child, 0);
    }

    /**
     * z orders drawing: children are kept sorted by z, a new child going after those of the same
     * z. Negative z goes behind the children added with addChild.
     */
    public final void addChildAt(Actor child, int z) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        child.z = z;
        int i = this.children.size();
        while (i > 0 && this.children.get(i - 1).z > z) {
            i--;
        }
        this.children.add(i, child);
    }

    public final void removeChild(Actor child) {
        if (this.children.remove(child)) {
            child.parent = null;
        }
    }

    public final void removeAllChildren() {
        for (Actor child : this.children) {
            child.parent = null;
        }
        this.children.clear();
    }

    public final Actor getParent() {
        return this.parent;
    }

    // box

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    /**
     * Resizes the box. With scaleSizes the children's sizes change by the same factors, with
     * scalePositions their positions do, so the content follows the box.
     */
    public void setSize(float width, float height, boolean scaleSizes, boolean scalePositions) {
        float fx = factor(width, this.width);
        float fy = factor(height, this.height);
        this.width = width;
        this.height = height;
        if (scaleSizes || scalePositions) {
            for (Actor child : new ArrayList<>(this.children)) {
                if (scalePositions) {
                    child.x *= fx;
                    child.y *= fy;
                }
                if (scaleSizes) {
                    child.setSize(child.width * fx, child.height * fy, true, true);
                }
            }
        }
    }

    // A box of size 0 (or a size that is not finite) has no factor to pass on.
    private static float factor(float now, float before) {
        float f = now / before;
        return before == 0.0f || Float.isNaN(f) || Float.isInfinite(f) ? 1.0f : f;
    }

    /**
     * Multiplies the current size by factor.
     */
    public final void setScale(float factor, boolean scaleSizes, boolean scalePositions) {
        setSize(this.width * factor, this.height * factor, scaleSizes, scalePositions);
    }

    public final void scaleBy(float factor, boolean scaleSizes, boolean scalePositions) {
        setScale(factor, scaleSizes, scalePositions);
    }

    public final void scale(float factor, boolean scaleSizes, boolean scalePositions) {
        setScale(factor, scaleSizes, scalePositions);
    }

    /**
     * The anchor as fractions of the box: 0,0 is the top-left corner, 0.5,0.5 (the default) the
     * centre.
     */
    public final void setOrigin(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public final void setAnchor(float anchorX, float anchorY) {
        setOrigin(anchorX, anchorY);
    }

    public final void setPivot(float anchorX, float anchorY) {
        setOrigin(anchorX, anchorY);
    }

    public final float getAnchorX() {
        return this.anchorX;
    }

    public final float getAnchorY() {
        return this.anchorY;
    }

    // edges of the box in the parent

    public final float getLeft() {
        return this.x - this.width * this.anchorX;
    }

    public float getTop() {
        return this.y - this.height * this.anchorY;
    }

    public final float getRight() {
        return getLeft() + this.width;
    }

    public final float getBottom() {
        return getTop() + this.height;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final void setRotation(float degrees) {
        this.rotation = degrees;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(float alpha, boolean children) {
        this.alpha = alpha;
        if (children) {
            for (Actor child : this.children) {
                child.setAlpha(alpha, true);
            }
        }
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // coordinates: global means the scene's (the view's pixels)

    /**
     * A point of the parent's space in this node's box.
     */
    final Point fromParent(float px, float py) {
        float dx = px - this.x;
        float dy = py - this.y;
        double a = Math.toRadians(-this.rotation);
        float c = (float) Math.cos(a);
        float s = (float) Math.sin(a);
        return new Point().set(dx * c - dy * s + this.width * this.anchorX, dx * s + dy * c + this.height * this.anchorY);
    }

    public final Point toLocal(float gx, float gy) {
        Point p = this.parent != null ? this.parent.toLocal(gx, gy) : new Point().set(gx, gy);
        return fromParent(p.x, p.y);
    }

    public final Point localToGlobal(float lx, float ly) {
        float dx = lx - this.width * this.anchorX;
        float dy = ly - this.height * this.anchorY;
        double a = Math.toRadians(this.rotation);
        float c = (float) Math.cos(a);
        float s = (float) Math.sin(a);
        float px = dx * c - dy * s + this.x;
        float py = dx * s + dy * c + this.y;
        return this.parent != null ? this.parent.localToGlobal(px, py) : new Point().set(px, py);
    }

    /**
     * Whether this node and all above it are shown and take touches.
     */
    final boolean isShown() {
        for (Actor a = this; a != null; a = a.parent) {
            if (!a.visible || !a.touchable) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a global point lies in the box grown by padX and padY on each side.
     */
    public final boolean hitTest(float gx, float gy, float padX, float padY) {
        if (!isShown()) {
            return false;
        }
        Point p = toLocal(gx, gy);
        return p.x >= -padX && p.y >= -padY && p.x <= this.width + padX && p.y <= this.height + padY;
    }

    public final boolean hitTest(float gx, float gy) {
        return hitTest(gx, gy, 0.0f, 0.0f);
    }

    public boolean contains(float gx, float gy) {
        return hitTest(gx, gy, 0.0f, 0.0f);
    }

    /**
     * Touched this frame inside the box.
     */
    public final boolean isPressed() {
        return Input.touchHit(0) != 0 && contains(Input.touchX(0), Input.touchY(0));
    }

    public boolean handleInput() {
        return false;
    }

    // dragging bounds

    public final Bounds getBounds() {
        if (this.bounds == null) {
            this.bounds = new Bounds();
        }
        return this.bounds;
    }

    /**
     * Bounds for the position of a node anchored at its corner, so that its content (the extent
     * of its children) still covers the scene: a taller content can move up by the difference.
     */
    public void setBoundsFrom(GameScene scene) {
        float contentWidth = 0.0f;
        float contentHeight = 0.0f;
        for (Actor child : this.children) {
            contentWidth = Math.max(contentWidth, child.getRight());
            contentHeight = Math.max(contentHeight, child.getBottom());
        }
        Bounds b = getBounds();
        b.minX = Math.min(0.0f, scene.getWidth() - contentWidth);
        b.maxX = 0.0f;
        b.minY = Math.min(0.0f, scene.getHeight() - contentHeight);
        b.maxY = 0.0f;
    }

    // dialogs tell the node they are added to when they open and close

    public void onShow(RibbonDialog dialog, int delay) {
    }

    public void onHide(RibbonDialog dialog) {
    }

    public final int getShowDelay() {
        return 0;
    }

    // actions

    public final void runAction(Event action) {
        action.begin(this);
        this.actions.add(action);
    }

    public final void stopAction(Event action) {
        this.actions.remove(action);
    }

    public final void stopActions() {
        this.actions.clear();
    }

    /**
     * Runs one frame of this node's actions, then its children's. Actions added during the frame
     * start on the next one.
     */
    public void update(int dt) {
        if (!this.actions.isEmpty()) {
            for (Event action : new ArrayList<>(this.actions)) {
                if (!this.actions.contains(action)) {
                    continue;
                }
                action.update(this, dt);
                if (action.act(this, dt)) {
                    this.actions.remove(action);
                }
            }
        }
        for (Actor child : new ArrayList<>(this.children)) {
            child.update(dt);
        }
    }

    // drawing

    public void draw() {
        if (!this.visible) {
            return;
        }
        Graphics.pushMatrix();
        float savedAlpha = Graphics.getAlpha();
        Graphics.setAlpha(this.alpha);
        Graphics.translate(this.x, this.y);
        Graphics.rotate(this.rotation);
        Graphics.translate(-this.width * this.anchorX, -this.height * this.anchorY);
        render();
        for (Actor child : new ArrayList<>(this.children)) {
            child.draw();
        }
        Graphics.setAlpha(savedAlpha);
        Graphics.popMatrix();
    }

    /**
     * Draws the node itself in its box (0, 0, width, height); plain nodes draw nothing.
     */
    void render() {
    }
}
