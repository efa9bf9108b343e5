/*
 * Value that stands for null: it matches any value of the same type, and describing it sets its
 * type to 7 and returns NULL.
 */
package com.valritor.sweets2;

class NullValue extends Value {
	@Override
	public final boolean isSameAs(Value other) {
		return (other.type == type);
	}
	@Override
	public final String describe() {
		type = 7;
		return "NULL";
	}
	public final NullValue reset() {
		super.self();
		return this;
	}
}
