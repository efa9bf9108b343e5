/*
 * Mutable box for one float, with a chaining setter and a text form from String.valueOf.
 */
package com.valritor.sweets2;

class FloatValue
{
	float value;
	
	
	public final FloatValue setValue(float newValue)
	{
		value = newValue;
		return this;
	}
	
	
	public final float getValue()
	{
		return value;
	}
	
	
	public final String asString()
	{
		return String.valueOf(value);
	}
	
	
	FloatValue()
	{
		value = 0;
	}
	
	
}
