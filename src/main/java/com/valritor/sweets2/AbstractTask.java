/*
 * Base for tasks that run with an argument array, report an int result and say whether they have
 * finished.
 */
package com.valritor.sweets2;

abstract class AbstractTask {
	public abstract int execute(Object[] args);
	public abstract int getResult();
	public abstract boolean isFinished();
	public final AbstractTask getInstance() {
		return this;
	}
	AbstractTask() {
		super();
	}
}
