/*
 * Bounce easing built from four parabolic arcs over ratio = elapsedTime / duration, each scaled by
 * travel and shifted by start, with build returning the same instance.
 */
package com.valritor.sweets2;

class BounceEase implements EasingFunction {

	@Override
	public final float ease(float elapsedTime, float start, float travel, float duration) {
		float ratio = elapsedTime / duration;
		if (ratio < 1.0F / 2.75F) {
			return (travel * (7.5625F * ratio * ratio) + start);
		} else if (ratio < 2.0F / 2.75F) {
			float offset = ratio - 1.5F / 2.75F;
			return (travel * (7.5625F * offset * offset + 0.75F) + start);
		} else if (ratio < 2.5F / 2.75F) {
			float offset = ratio - 2.25F / 2.75F;
			return (travel * (7.5625F * offset * offset + 0.9375F) + start);
		} else {
			// At ratio 1, offset = 0.125 / 2.75 and 7.5625 * offset² = 0.015625, which adds to
			// 0.984375 to give exactly start + travel.
			float offset = ratio - 2.625F / 2.75F;
			return (travel * (7.5625F * offset * offset + 0.984375F) + start);
		}
	}

	public final BounceEase build() {
		return this;
	}
}
