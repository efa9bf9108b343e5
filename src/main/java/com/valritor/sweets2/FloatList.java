/*
 * List of floats, each boxed in a FloatValue; add grows storage when it is full and raises both
 * size and count.
 */
package com.valritor.sweets2;

class FloatList extends ListBase
{
	public final FloatList reset()
	{
		super.clear();
		return this;
	}
	
	public final boolean add(float item)
	{
		if(size+1 > Arrays.length(data))
			ensureCapacity(size+1);
			
		data[size]=new FloatValue().setValue(item);
		size+=1;
		count+=1;
		return true;
	}
	
}
