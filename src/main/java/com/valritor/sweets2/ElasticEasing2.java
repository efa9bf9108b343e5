package com.valritor.sweets2;

class ElasticEasing2 implements Easing2
{
	
	public final ElasticEasing2 instance()
	{
		return this;
	}
	
	
	@Override
	public final float ease(float f, float f1, float f2, float f3)
	{
		if(f == 0)
			return f1;
		// Time is measured in half-durations, so the curve spans 0 to 2.
		f = f / (f3 / 2);
		if(f == 2)
			return f1 + f2;
		// Period and amplitude are shared static fields; values set here persist into later calls.
		if(Easing.period == 0)
			Easing.period = f3 * 0.3F * 1.5F;
		float f4=0;
		if(Easing.amplitude != 0 && !(Easing.amplitude < MathUtil.abs(f2)))
			f4 = Easing.period / 6.2831855F * (float) (Math.asin(f2 / Easing.amplitude) * Arrays.inverseAngleScale);
		else
		{
			Easing.amplitude = f2;
			f4 = Easing.period / 4;
		}
		f -= 1;
		// first half of the curve (f was below 1 before the shift)
		if(f < 0)
			return (Easing.amplitude * (float) Math.pow(2,10 * f) * (float) Math.sin((f * f3 - f4) * 6.2831855F / Easing.period * Arrays.angleScale) * -0.5F + f1);
		return (Easing.amplitude * (float) Math.pow(2,-10 * f) * (float) Math.sin((f * f3 - f4) * 6.2831855F / Easing.period * Arrays.angleScale) * 0.5F + f2 + f1);
	}
	
	
	ElasticEasing2()
	{
	}
	
}
