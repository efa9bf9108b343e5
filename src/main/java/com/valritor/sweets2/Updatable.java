package com.valritor.sweets2;

/**
 * A node its screen updates with the frame's input, and that images requested from the network
 * are handed to.
 */
interface Updatable {
    boolean update();

    void onImageLoaded(FrameSet image, String id, LoadStatus status);
}
