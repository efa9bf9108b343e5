/*
 * Abstract Step base with a chaining self and identity, which returns its string unchanged.
 */
package com.valritor.sweets2;

abstract class BaseChain extends Step
{
	
	public final BaseChain self()
	{
		return this;
	}
	
	
	public static String identity(String s)
	{
		return s;
	}
	
	
}
