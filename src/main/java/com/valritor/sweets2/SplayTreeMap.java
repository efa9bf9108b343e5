/*
 * Maps int keys to Item values in a binary search tree ordered by the subclass's compare, where a
 * positive result sends a search right. insert places a node coloured -1 below the last node it
 * visited, or replaces the value stored for an equal key. splay then restores balance by red-black
 * recolouring and rotations, with -1 as red and 1 as black.
 */
package com.valritor.sweets2;

abstract class SplayTreeMap
{
	SplayNode root;
	
	
	public final SplayTreeMap self()
	{
		return this;
	}
	
	
	public abstract int compare(int a, int b);
	
	public final SplayNode findNode(int o)
	{
		SplayNode r=root;
		int d;
		while(r != null)
		{
			d = compare(o, r.key);
			if(d > 0)
				r = r.right;
			else
			if(d < 0)
				r = r.left;
			else
				return r;
			
		}
		return null;
	}
	
	
	public final Item find(int o)
	{
		SplayNode n=findNode(o);
		if(n != null)
			return n.value;
		
		return null;
	}
	
	
	/**
	 * Walks up from the new node while its parent is -1. If the parent's sibling is also -1, both
	 * become 1 and the grandparent becomes -1 at the loop's end, which moves the check two levels
	 * up. Otherwise an inner child is first rotated outward, then parent and grandparent swap
	 * colours and the grandparent is rotated toward the sibling's side.
	 */
	public final int splay(SplayNode h)
	{
		while(true)
		{
			SplayNode p=h.parent;
			if(p == null)
				break;
			if(p.color != -1)
				break;
			SplayNode farMiddle=p.parent;
			if(farMiddle == null)
				break;
			if(p == farMiddle.right)
			{
				SplayNode leftWalk=farMiddle.left;
				if(leftWalk != null && leftWalk.color == -1)
				{
					p.color = 1;
					leftWalk.color = 1;
					h = leftWalk.parent;
				}
				else
				{
					if(h == p.left)
					{
						rotateRight(p);
						h = p;
					}
					h.parent.color = 1;
					h.parent.parent.color = -1;
					rotateLeft(h.parent.parent);
					continue;
				}
			}
			else
			{
				SplayNode rightWalk=farMiddle.right;
				if(rightWalk != null && rightWalk.color == -1)
				{
					p.color = 1;
					rightWalk.color = 1;
					h = rightWalk.parent;
				}
				else
				{
					if(h == p.right)
					{
						rotateLeft(p);
						h = p;
					}
					h.parent.color = 1;
					h.parent.parent.color = -1;
					rotateRight(h.parent.parent);
					continue;
				}
			}
			h.color = -1;
		}
		// The root is set to 1 after every call.
		root.color = 1;
		return 0;
	}
	
	
	/**
	 * Lifts the left child into node's place: the child's right subtree becomes node's left, node
	 * becomes the child's right child, and root changes when node had no parent. node.left must
	 * not be null.
	 */
	public final int rotateRight(SplayNode node)
	{
		SplayNode l=node.left;
		SplayNode lr=l.right;
		node.left = lr;
		if(lr != null)
			lr.parent = node;
		
		l.parent = node.parent;
		SplayNode p=node.parent;
		if(p != null)
		{
			if(node == p.right)
				p.right = l;
			else
				p.left = l;
		}
		else
			root = l;
		
		l.right = node;
		node.parent = l;
		return 0;
	}
	
	
	/**
	 * Mirror of rotateRight; node.right must not be null.
	 */
	public final int rotateLeft(SplayNode node)
	{
		SplayNode r=node.right;
		SplayNode rl=r.left;
		node.right = rl;
		if(rl != null)
			rl.parent = node;
		
		r.parent = node.parent;
		SplayNode p=node.parent;
		if(p != null)
		{
			if(node == p.left)
				p.left = r;
			else
				p.right = r;
			
		}
		else
			root = r;
		
		r.left = node;
		node.parent = r;
		return 0;
	}
	
	
	public final boolean insert(int key, Item value)
	{
		SplayNode we=null;
		SplayNode w=root;
		int d=0;
		while(w != null)
		{
			we = w;
			d = compare(key, w.key);
			if(d > 0)
				w = w.right;
			else
			if(d < 0)
				w = w.left;
			else
			{
				// An equal key only replaces the value and returns false, so the tree shape and
				// colours stay as they were.
				w.value = value;
				return false;
			}
		}
		// The side for the new node follows the last comparison d, and a first node becomes the
		// root directly, without splay.
		w = new SplayNode().init(key, value, -1, we);
		if(we != null)
		{
			if(d > 0)
				we.right = w;
			else
				we.left = w;
			splay(w);
		}
		else
			root = w;
		
		return true;
	}
	
	
	SplayTreeMap()
	{
		root = null;
	}
	
	
}
