/*
 * Abstract config base that adds a count and an enabled flag, both zeroed.
 */
package com.valritor.sweets2;

abstract class ConfigBase extends BaseConfig
{
	int count;
	boolean enabled;
	
	
	public final ConfigBase initConfig()
	{
		super.self();
		return this;
	}
	
	
	ConfigBase()
	{
		count = 0;
		enabled = false;
	}


	
}
