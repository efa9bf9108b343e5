/*
 * Quintic ease-in-out: for the first half of duration the offset is change/2 times progress to the
 * fifth power, and the second half mirrors that curve to end at begin plus change.
 */
package com.valritor.sweets2;

class QuintEaseInOut implements EasingFunction {
	@Override
	public final float ease(float time, float begin, float change, float duration) {
		// With begin 0, change 100 and duration 2, time 1 gives progress 1, then -1 after the
		// shift, so the result is 100*0.5*((-1)^5+2) = 50.
		float progress = (time / (duration * 0.5F));
		float delta = (float) 0;
		if ((progress < 1.0F)) {
			delta = ((((((change * 0.5F) * progress) * progress) * progress) * progress) * progress);
			return (delta + begin);
		};
		progress -= 2.0F;
		delta = (((change * 0.5F) * (((((progress * progress) * progress) * progress) * progress) + 2.0F)));
		return (delta + begin);
	}
	public final QuintEaseInOut getInstance() {
		return this;
	}
	public QuintEaseInOut() {
		super();
	}
}
