/*
 * Builds a tree of nodes from a JSON layout, scaled uniformly to fit a target size, and keeps each
 * node's starting state so it can be put back. loadFromData walks "elements", and addNode recurses
 * into "children". Each node is registered by id in idCounter, with a NodeState snapshot in
 * actionMap. refreshNodes and refreshNode stop running actions and restore nodes to those
 * snapshots.
 */
package com.valritor.sweets2;

class UiTreeLayer extends Node {
	String name;
	NodeMap idCounter;
	NodeStateMap actionMap;

	UiTreeLayer() {
		super();
		this.name = "";
		this.idCounter = new NodeMap().init();
		this.actionMap = new NodeStateMap().init();
	}
	
	public final UiTreeLayer loadFromData(String name, JsonObject data, float width, float height) {
		super.initNode();
		this.name = name;
		
		float unscaledWidth = data.getInt("width", 1);
		float unscaledHeight = data.getInt("height", 1);
		// Uniform fit: an 800 by 600 layout in 400 by 400 gives min(0.5, 0.667) = 0.5, so the
		// result is 400 by 300.
		float mfra = MathUtil.min((width / unscaledWidth), (height / unscaledHeight));
		setSize((unscaledWidth * mfra), (unscaledHeight * mfra), true, true);
		// image_path is put in front of every "image" entry below.
		String path = data.getString("image_path", "");
		ValueIterator i = AppConstants.cast(ConfigArray.class, data.get("elements")).items.iterator();
		while (i.hasNext()) {
			addNode(AppConstants.cast(JsonObject.class, i.next()), this, 0.0f, 0.0f, path, mfra);
		}
		return this;
	}
	
	public final void addNode(JsonObject d, Node parent, float offsetX, float offsetY, String path, float scale) {
		Node n;
		// Entries with an "image" key become images; the others become plain nodes.
		if (d.values.containsKey("image")) {
			n = new Image().init(GameState.imageLoader.loadImage(path + d.getString("image", ""), "", 1, FrameSet.counter));
		} else {
			n = new Node().initNode();
		}

		// Without an "id", the id is the count of registered nodes so far, so the first three
		// unnamed nodes get "0", "1" and "2".
		String id = d.getString("id", String.valueOf(this.idCounter.size()));
		this.idCounter.put(id, n);
		n.setSize(d.getInt("width", 1) * scale, d.getInt("height", 1) * scale, true, true);
		n.setPivot(d.getFloat("pivotX", 0.5f), d.getFloat("pivotY", 0.5f));
		float x = d.getInt("x", 0) * scale;
		float y = d.getInt("y", 0) * scale;
		// Coordinates are made relative to the parent's layout x and y, then shifted by size times
		// anchor. With anchor 0.5, a node 100 wide at x 20 under a parent at 0 is placed at 70.
		n.setPosition((x - offsetX) + (n.getWidth() * n.getAnchorX()),
				(y - offsetY) + (n.getHeight() * n.getAnchorY()));
		// "z" is the insert index among the parent's children, 0 when absent.
		parent.addChildAt(n, d.getInt("z", 0));
		n.setVisible(d.getBoolean("visible", true));
		// The snapshot is taken after size, pivot, position and visibility are set and before the
		// children are added, so refreshNode restores this setup.
		this.actionMap.put(id, new NodeState().capture(n));
		if (d.values.containsKey("children")) {
			ValueIterator i = AppConstants.cast(ConfigArray.class, d.get("children")).items.iterator();
			while (i.hasNext()) {
				addNode(AppConstants.cast(JsonObject.class, i.next()), n, x, y, path, scale);
			}
		}
	}
	
	public final void refreshNodes() {
		// Stops the layer's own actions, then each registered node's, and restores every node.
		this.stopActions();
		NameIterator i = this.idCounter.keys().iterator();
		while (i.hasNext())
			refreshNode(i.next());
	}
	
	public final void refreshNode(String id) {
		Node n = this.idCounter.get(id);
		// Unknown ids are ignored.
		if (n != null) {
			n.stopActions();
			NodeState a = this.actionMap.get(id);
			if (a != null)
				a.restore(n);
		}
	}
}
