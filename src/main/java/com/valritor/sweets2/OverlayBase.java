/*
 * Abstract overlay base that adds an index and an enabled flag, both zeroed.
 */
package com.valritor.sweets2;

abstract class OverlayBase extends BaseOverlay
{
	int index;
	boolean enabled;
	
	public final OverlayBase initOverlay()
	{
		super.self();
		return this;
	}
	
	OverlayBase()
	{
		index = 0;
		enabled = false;
	}
}
