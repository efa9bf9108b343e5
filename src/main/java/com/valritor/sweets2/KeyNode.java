/*
 * Binary tree node that maps a string key to a WordBank and holds an index and a parent link; its
 * children start null.
 */
package com.valritor.sweets2;

class KeyNode
{
	String key;
	KeyNode left;
	KeyNode right;
	WordBank value;
	int index;
	KeyNode parent;
	
	
	public final KeyNode init(String key, WordBank value, int index, KeyNode parent)
	{
		this.key = key;
		this.value = value;
		this.index = index;
		this.parent = parent;
		return this;
	}
	
	
	/**
	 * Returns base plus the number of nodes in this subtree. For a node with two leaf children and
	 * base 0, the right leaf gives 1, the left leaf 2 and this node 3.
	 */
	public final int countNodes(int base)
	{
		if(right != null)
			base = right.countNodes(base);
		
		if(left != null)
			base = left.countNodes(base);
		
		int i=base + 1;
		return i;
	}
	
	
	KeyNode()
	{
		key = "";
		left = null;
		right = null;
		value = null;
		index = 0;
		parent = null;
	}
	
	
}
