/*
 * Holds one drawing state: the current frames, a transform made of scale, skew and offset per
 * axis, colour, blend mode, texture coordinates and a 192-float vertex buffer. When dirty is set,
 * flush sends the transform held by AdManager.activeState, not this object's own fields, to the
 * renderer and then clears this object's dirty flag.
 */
package com.valritor.sweets2;

class SpriteState {
	FrameSet frame;
	FrameSet overlay;
	int frameIndex;
	int frameCount;
	float scaleX;
	float skewX;
	float offsetX;
	float scaleY;
	float skewY;
	float offsetY;
	int flags;
	int dirty;
	float red;
	float green;
	float blue;
	float alpha;
	int blendMode;
	float u1;
	float v1;
	float u2;
	float v2;
	float[] vertices;
	public final int flush() {
		if ((dirty != 0)) {
			SpriteState current = AdManager.activeState;
			AdManager.renderer.setTransform(current.scaleX, current.skewX, current.offsetX, current.scaleY, current.skewY, current.offsetY);
			dirty = 0;
		};
		return 0;
	}
	public final SpriteState getInstance() {
		return this;
	}
	SpriteState() {
		super();
		frame = null;
		overlay = null;
		frameIndex = 0;
		frameCount = 0;
		// The transform starts as identity, with scale 1 and zero skew and offset, while colour
		// and alpha start at 0.
		scaleX = 1.0F;
		skewX = (float) 0;
		offsetX = (float) 0;
		scaleY = 1.0F;
		skewY = (float) 0;
		offsetY = (float) 0;
		flags = 0;
		dirty = 0;
		red = (float) 0;
		green = (float) 0;
		blue = (float) 0;
		alpha = (float) 0;
		blendMode = 0;
		u1 = (float) 0;
		v1 = (float) 0;
		u2 = (float) 0;
		v2 = (float) 0;
		vertices = new float[192];
	}
}
