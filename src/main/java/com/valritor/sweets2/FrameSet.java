/*
 * Manages the frames of one Surface as equal-sized rectangles, each kept as the top-left IntPoint
 * of a frame, with a shared size, flags and drawing offset. initGrid cuts the whole surface into
 * columns, while initFrames lays frames out row by row inside a clip rectangle. createSubFrame
 * reuses initFrames to carve new frames out of a set that has a single frame. Each init may run
 * only once per object and ends in applyFlags, which trims padding and may set the offset.
 */
package com.valritor.sweets2;

class FrameSet {
    static int counter;
    Surface image = null;
    int frameWidth = 0;
    int frameHeight = 0;
    IntPoint[] frames = new IntPoint[0];
    int flags = 0;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    FrameSet parent = null;

    FrameSet() {
    }

    public final FrameSet self() {
        return this;
    }

    // Flags 2 and 4 strip a one-pixel padding horizontally / vertically, flag 1 centres the offset.
    public final int applyFlags(int flags) {
        // Bit 0 is stored here, but setOffset clears it again, so the kept flags lack it after
        // flag 1 is applied. For flag 2, a 34-wide frame at x 10 becomes a 32-wide frame at x 11.
        this.flags = flags;
        if ((this.flags & 2) != 0) {
            for (IntPoint frame : this.frames) {
                frame.x++;
            }
            frameWidth -= 2;
        }
        if ((this.flags & 4) != 0) {
            for (IntPoint frame2 : this.frames) {
                frame2.y++;
            }
            frameHeight -= 2;
        }
        if ((this.flags & 1) != 0) {
            setOffset(((float) frameWidth) / 2.0f, ((float) frameHeight) / 2.0f);
        }
        // A single frame that covers the whole surface is marked with 0x10000.
        if (AppConstants.arrayLength(this.frames) == 1 && this.frames[0].x == 0 && this.frames[0].y == 0 && frameWidth == image.getWidth() && frameHeight == image.getHeight()) {
            this.flags |= 65536;
        }
        return 0;
    }

    public final FrameSet createSubFrame(int startX, int startY, int width, int height, int totalWidth, int flags) {
        // Only a set with exactly one frame can be split. Its frame origin becomes the offset and
        // its frame size becomes the clip, so the new frames lie inside that frame.
        if (AppConstants.arrayLength(frames) != 1) {
            return null;
        }
        return new FrameSet().self().initFrames(image, startX, startY, width, height, totalWidth, flags, this, frames[0].x, frames[0].y, frameWidth, frameHeight);
    }

    public final int getFrameHeight() {
        return this.frameHeight;
    }

    public final FrameSet initGrid(Surface image, int totalWidth, int flags) {
        if (this.image != null) {
            AppConstants.error("Image already initialized");
        }
        this.image = image;
        // This is integer division: a 100-wide surface with totalWidth 3 gives 33-wide frames at x
        // 0, 33 and 66, and the last pixel column is left unused.
        frameWidth = image.getWidth() / totalWidth;
        this.frameHeight = this.image.getHeight();
        frames = new IntPoint[totalWidth];
        for (int i = 0; i < totalWidth; i++) {
            frames[i] = new IntPoint().set(frameWidth * i, 0);
        }
        applyFlags(flags);
        return this;
    }

    public final FrameSet initFrames(Surface image, int startX, int startY, int width, int height, int totalWidth, int flags, FrameSet parent, int offX, int offY, int clipWidth, int clipHeight) {
        if (this.image != null) {
            AppConstants.error("Image already initialized");
        }
        this.image = image;
        this.parent = parent;
        frameWidth = width;
        this.frameHeight = height;
        frames = new IntPoint[totalWidth];
        for (int i = 0; i < totalWidth; i++) {
            // Wraps to a new row when the next frame would pass the clip width. For example, clip
            // width 100 and width 40 place frames at x 0 and 40, then move the third frame down
            // one frame height to x 0.
            if (frameWidth + startX > clipWidth) {
                startY += this.frameHeight;
                startX = 0;
            }
            // A frame that is still out of bounds after wrapping is either wider than the clip or
            // in a row below the clip height.
            if (frameWidth + startX > clipWidth || this.frameHeight + startY > clipHeight) {
                AppConstants.error("Image frame outside surface");
            }
            // Positions are computed relative to the clip, and offX/offY turn them into surface
            // coordinates.
            frames[i] = new IntPoint().set(startX + offX, startY + offY);
            startX += frameWidth;
        }
        applyFlags(flags);
        return this;
    }

    public final int setOffset(float offX, float offY) {
        offsetX = offX;
        offsetY = offY;
        flags &= -2;
        return 0;
    }

    public final int getFrameWidth() {
        return this.frameWidth;
    }
}
