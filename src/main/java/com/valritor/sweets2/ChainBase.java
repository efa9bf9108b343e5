/*
 * Abstract base whose only member is self, which returns this for chaining.
 */
package com.valritor.sweets2;

abstract class ChainBase
{
	
	public final ChainBase self()
	{
		return this;
	}
	
	
}
