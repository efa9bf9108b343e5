/*
 * Elastic ease-in-out: the value swings around start with growing swings over the first half of
 * the duration, then settles on start + change with shrinking swings. A zero shared period, or an
 * amplitude below |change|, is replaced in Easing's fields, so later elastic curves reuse the new
 * value.
 */
package com.valritor.sweets2;

class ElasticInOutEasing implements EasingFunction
{
	
	public final ElasticInOutEasing instance()
	{
		return this;
	}
	
	
	@Override
	public final float ease(float time, float start, float change, float duration)
	{
		if(time == 0)
			return start;
		// Time in half-durations, 0..2: t 250 of d 1000 gives 0.5.
		time = time / (duration / 2);
		if(time == 2)
			return start + change;
		if(Easing.period == 0)
			Easing.period = duration * 0.3F * 1.5F;
		float shift=0;
		if(Easing.amplitude != 0 && !(Easing.amplitude < MathUtil.abs(change)))
			shift = Easing.period / 6.2831855F * (float) (Math.asin(change / Easing.amplitude) * Arrays.RAD_TO_DEG);
		else
		{
			Easing.amplitude = change;
			shift = Easing.period / 4;
		}
		time -= 1;
		// first half of the curve (time was below 1 before the shift)
		if(time < 0)
			return (Easing.amplitude * (float) Math.pow(2,10 * time) * (float) Math.sin((time * duration - shift) * 6.2831855F / Easing.period * Arrays.DEG_TO_RAD) * -0.5F + start);
		return (Easing.amplitude * (float) Math.pow(2,-10 * time) * (float) Math.sin((time * duration - shift) * 6.2831855F / Easing.period * Arrays.DEG_TO_RAD) * 0.5F + change + start);
	}
	
	
	ElasticInOutEasing()
	{
	}
	
}
