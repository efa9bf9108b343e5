/*
 * Binary tree node that maps a name to a FrameSet and holds an index and a parent link; init sets
 * every field except the two children, which start null.
 */
package com.valritor.sweets2;

class TreeNode
{
	String name;
	TreeNode left;
	TreeNode right;
	FrameSet type;
	int index;
	TreeNode parent;
	
	
	public final TreeNode init(String name, FrameSet type, int index, TreeNode parent)
	{
		this.name = name;
		this.type = type;
		this.index = index;
		this.parent = parent;
		return this;
	}
	
	
	TreeNode()
	{
		name = "";
		left = null;
		right = null;
		type = null;
		index = 0;
		parent = null;
	}
	
	
}
