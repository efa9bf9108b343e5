/*
 * Abstract base for parsed values, holding a type code that starts at 7. Any conversion that is
 * not overridden logs an error naming describe() and returns false or -1. asString falls back to
 * describe, and isSameAs returns false by default.
 */
package com.valritor.sweets2;

abstract class Value
{
	int type;
	
	public final Value self()
	{
		return this;
	}
	
	public boolean isSameAs(Value v) { return false; }
	public abstract String describe();
	
	public boolean toBool()
	{
		Arrays.logError("Unsupported conversion to Bool for " + this.describe());
		return false ;
	}
	
	public float toFloat()
	{
		Arrays.logError("Unsupported conversion to Float for " + this.describe());
		return -1;
	}
	
	public int toInt()
	{
		Arrays.logError("Unsupported conversion to Int for " + this.describe());
		return -1;
	}

	public String asString()
	{
		return describe();
	}
	
	Value()
	{
	type = 7;
	}
}
