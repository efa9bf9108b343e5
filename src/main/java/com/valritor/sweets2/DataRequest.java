/*
 * Abstract step whose run asks source to load key into result and records whether the load
 * succeeded.
 */
package com.valritor.sweets2;

abstract class DataRequest extends BaseChain
{
	DataSource source;
	String key;
	Payload result;
	boolean succeeded;
	
	
	@Override
	public final void run()
	{
		succeeded = source.load(result,identity(key));
	}
	
	
	@Override
	public void prepare()
	{
		// prepare must come before run; each prepare makes a new Payload, so a prepared run fills
		// its own object and not an earlier result.
		result = new Payload();
		super.prepare();
	}
	
	
	public final DataRequest self2()
	{
		super.self();
		return this;
	}
	
	
	DataRequest()
	{
		source = null;
		key = "";
		result = null;
		succeeded = false;
	}
	
	
}
