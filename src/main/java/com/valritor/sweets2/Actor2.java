/*
 * Abstract actor base that adds an enabled flag and a priority; initActor runs the inherited build
 * and returns this for chaining.
 */
package com.valritor.sweets2;

abstract class Actor2 extends AbstractBuilder {
	boolean enabled = false;
	int priority = 0;

	public final Actor2 initActor() {
		super.build();
		return this;
	}
}
