/*
 * Caches FrameSets in an unbalanced binary search tree keyed by path, frame count and flags.
 * loadImage walks down comparing keys and returns a hit at once; otherwise it loads the surface,
 * cuts it into frames and hangs the new node where the walk ended. load() with no arguments
 * empties the cache.
 */
package com.valritor.sweets2;

/**
 * The image loader: images from the app's assets, cut into frames, each loaded once and kept in
 * a tree by path.
 */
class Preferences {
    TreeNode root = null;
    int count = 0;

    public final Preferences load() {
        this.root = null;
        this.count = 0;
        return this;
    }

    public final FrameSet load(String path, String group, int frames, int flags) {
        return loadImage(path, group, frames, flags);
    }

    public final FrameSet loadImage(String path, String group, int frames, int flags) {
        // The same path with another frame count or other flags makes a different key, so that
        // variant is loaded and cached separately.
        String key = path + "#" + frames + "#" + flags;
        TreeNode parent = null;
        TreeNode node = this.root;
        int d = 0;
        while (node != null) {
            d = key.compareTo(node.name);
            if (d == 0) {
                return node.type;
            }
            parent = node;
            node = d < 0 ? node.left : node.right;
        }
        Surface surface = Surface.fromAsset(path);
        if (surface == null) {
            AppConstants.error("image not found: " + path);
        }
        FrameSet image = new FrameSet().initGrid(surface, frames, flags);
        node = new TreeNode().init(key, image, this.count++, parent);
        if (parent == null) {
            this.root = node;
        } else if (d < 0) {
            parent.left = node;
        } else {
            parent.right = node;
        }
        return image;
    }
}
