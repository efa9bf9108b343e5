/*
 * Value for a parse failure; withLocation sets type to -1 and builds a message that joins the
 * location to a JSON location line.
 */
package com.valritor.sweets2;

class ParseError extends Value
{
	String message;
	
	
	@Override
	public final String describe()
	{
		return message;
	}
	
	
	public final ParseError withLocation(String loc, String json)
	{
		super.self();
		type = -1;
		message = loc + "\nJSON Location: " + json;
		return this;
	}
	
	
	ParseError()
	{
		message = "";
	}


	
}
