package com.valritor.sweets2;

/**
 * A nine-patch button background: the image stretched to the box, its corners (left, top, right,
 * bottom source pixels) kept unstretched, shrunk only when the box is too small for them. A
 * disabled node is drawn dimmed, with everything on it.
 */
class LabelNode extends Node {
    FrameSet image = null;
    int left = 0;
    int top = 0;
    int right = 0;
    int bottom = 0;

    /**
     * flag is not used by any screen.
     */
    public final LabelNode init(FrameSet image, int left, int top, int right, int bottom, boolean flag) {
        super.initNode();
        this.image = image;
        // Corners can take at most the whole source image.
        this.left = Math.min(left, image.getFrameWidth() / 2);
        this.right = Math.min(right, image.getFrameWidth() - this.left);
        this.top = Math.min(top, image.getFrameHeight() / 2);
        this.bottom = Math.min(bottom, image.getFrameHeight() - this.top);
        setSize(image.getFrameWidth(), image.getFrameHeight(), false, false);
        return this;
    }

    @Override
    public final void draw() {
        if (isEnabled()) {
            super.draw();
            return;
        }
        float r = Graphics.red;
        float g = Graphics.green;
        float b = Graphics.blue;
        Graphics.setColor(r * 0.5f, g * 0.5f, b * 0.5f);
        super.draw();
        Graphics.setColor(r, g, b);
    }

    @Override
    void render() {
        if (this.image == null) {
            return;
        }
        int sw = this.image.getFrameWidth();
        int sh = this.image.getFrameHeight();
        // Corners keep their source size unless the box is narrower or lower than they are.
        float k = 1.0f;
        if (this.left + this.right > 0) {
            k = Math.min(k, getWidth() / (this.left + this.right));
        }
        if (this.top + this.bottom > 0) {
            k = Math.min(k, getHeight() / (this.top + this.bottom));
        }
        float[] dx = {0.0f, this.left * k, getWidth() - this.right * k, getWidth()};
        float[] dy = {0.0f, this.top * k, getHeight() - this.bottom * k, getHeight()};
        int[] sx = {0, this.left, sw - this.right, sw};
        int[] sy = {0, this.top, sh - this.bottom, sh};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                float w = dx[col + 1] - dx[col];
                float h = dy[row + 1] - dy[row];
                int srcW = sx[col + 1] - sx[col];
                int srcH = sy[row + 1] - sy[row];
                if (w > 0.0f && h > 0.0f && srcW > 0 && srcH > 0) {
                    AdManager.drawScaled(this.image, dx[col], dy[row], w, h, sx[col], sy[row], srcW, srcH, 0);
                }
            }
        }
    }
}
