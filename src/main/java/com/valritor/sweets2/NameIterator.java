/*
 * Iterates keys along a MapNode chain through nextNode; call hasNext first, since next on a null
 * head fails.
 */
package com.valritor.sweets2;

class NameIterator {
	MapNode head;

	NameIterator() {
		super();
		this.head = null;
	}
	
	public final NameIterator setHead(MapNode head) {
		this.head = head;
		return this;
	}
	
	public final boolean hasNext() {
		return this.head != null;
	}
	
	public final String next() {
		MapNode t = this.head;
		this.head = this.head.nextNode();
		return t.key;
	}
}
