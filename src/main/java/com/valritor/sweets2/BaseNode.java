/*
 * Abstract base holding a Callback listener that starts null, with a chaining self.
 */
package com.valritor.sweets2;

abstract class BaseNode
{
	Callback listener;
	
	
	public final BaseNode self()
	{
		return this;
	}
	
	
	BaseNode()
	{
		listener = null;
	}
	
	
}
