/*
 * Abstract holder of a Target. getView calls buildView on every request, so each subclass decides
 * whether a view is rebuilt or reused.
 */
package com.valritor.sweets2;

abstract class Holder
{
	Target target;
	
	
	public final Holder self()
	{
		return this;
	}
	
	
	public final Target getTarget()
	{
		return target;
	}
	
	
	public final void setTarget(Target New_Value)
	{
		target = New_Value;
	}
	
	
	public abstract ActorSpec buildView();
	
	public final ActorSpec getView()
	{
		return buildView();
	}
	
	
	Holder()
	{
		target = null;
	}
	
	
}
