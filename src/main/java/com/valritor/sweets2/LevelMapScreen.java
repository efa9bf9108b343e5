/*
 * Builds the level map. Background images are stacked to set its size, a path read from path.txt
 * becomes points and segment lengths, and one LevelNode per level is spaced evenly along it. The
 * last unlocked node becomes currentNode and is highlighted. onTap maps a touch to a node and
 * opens that level, in preview mode for starred levels.
 */
package com.valritor.sweets2;

class LevelMapScreen extends Actor
{
	NodeList levelNodes  = new NodeList().init();
	LevelNode currentNode = null;

	public final LevelMapScreen buildLevelMap ()
	{
		super.removeAllChildren ();

		// background parts are stacked vertically, the map takes their combined size.
		Image[] background=new Image[2];
		for (int i=0; i<Arrays.length(background); i++)
		{
			background[i] = new Image().setImage (
				AdManager.loadImage (Geometry.format ("images/bg_levels_0%1.png", new String[] {String.valueOf (i+1) }), 1, FrameSet.counter));

			// Each image is placed at the current height, and the map then grows to its bottom, so
			// the images stack in order.
			background[i].setOrigin (0,0); background[i].setPosition (0, this.getHeight());
			super.addChild (background[i]);

			super.setSize (background[i].getWidth(), background[i].getBottom(), false, false);
		}

		// Scales the whole map so that its width matches the base width.
		super.setScale (Assets.getBaseWidth() / this.getWidth(), true, true);

		// path coordinates are given for a map height of 1000.
		float pathScale  = this.getHeight() / 1000.0F;

		String[] path     =Arrays.split (Assets.loadText ("path.txt"), "\n");
		PointList points = new PointList().init(); 
		FloatList lengths=new FloatList().reset(); float pathLength=0;
		for (int i=0; i<Arrays.length(path); i++)
		{
			String row=path[i].trim();
			if (row.length() == 0)
				continue;

			String[] pair=Arrays.split (row, ",");
			// Rows that are blank or lack exactly two comma-separated values are skipped.
			if (Arrays.length (pair) == 2)
			{
				Point p=new Point().set 
					(Float.parseFloat(pair[0].trim()) * pathScale,
					Float.parseFloat(pair[1].trim()) * pathScale);

				// lengths entry i is the segment from point i to point i+1; the first point adds
				// no entry.
				if (points.size()>0)
				{
					Point last=points.last();

					float length=Geometry.distance (last.x, last.y, p.x, p.y);
					pathLength+=length; lengths.add(length);
				}
				points.add(p);
			}
		}

		float nodeSize = this.getWidth() * 0.12F;

		BitmapFont starFont = BitmapFont.create ("fonts/berlin/berlin_40_blue_stroke.txt", false);
		BitmapFont font     = BitmapFont.create ("fonts/berlin/berlin_40_brown_stroke.txt", false);

		// levels are spread evenly along the whole path.
		float gap=pathLength / (LevelStore.puzzleCounts[GameState.languageId] - 1);
		// Example: segments of 300 and 200 with 6 levels give a length of 500 and a gap of 100, so
		// the levels sit at 0, 100, up to 500.
		float target=0;
		float offset =0;
		int index=0;
		int level=0;

		while (true)
		{
			// Trace for target 400: 0 + 300 < 400 moves to segment 1 with offset 300; 300 + 200 is
			// not below 400, so u = 100 / 200 = 0.5, midway along it.
			if (offset + lengths.get(index).getValue() < target)
			{ 
				if (index < lengths.size() - 1) { offset += lengths.get(index).getValue(); index++; continue; }

				// clamp to the end of the path.
				target = offset + lengths.get(index).getValue(); 
				continue;
			}

			float u     = (target - offset) / lengths.get(index).getValue();
			Point p  = Points.lerp (points.get(index), points.get(index+1), u);

			boolean locked    = (LevelStore.readLevelStatus (level) == 0);
			boolean starred   = false;

			if (!locked)
			{ 
				starred = (LevelStore.countSolved(level) >= 10);
			}

			BitmapFont nodeFont=starred ? starFont : font;
			LevelNode node=new LevelNode().init (nodeSize, level, nodeFont, locked, starred, gap);
			// Shifted by 15% of the node's height from the path point.
			node.setPosition (p.x, p.y - node.getHeight() * 0.15F);
			super.addChild (node);
			levelNodes.add (node);

			// Nodes are added in level order, so currentNode ends on the last unlocked level.
			if (!locked) { this.currentNode = node; }

			target += gap;
			level++;
			if (level >= LevelStore.puzzleCounts[GameState.languageId]) { this.currentNode.highlight(); return this; }
		}
	}

	public final void onTap (float x, float y)
	{
		// The list index equals the level number because nodes were added in level order; a hit on
		// a locked node ends the search.
		for (int i=0; i<levelNodes.size(); i++)
		{
			LevelNode node=levelNodes.get(i);
			if (node.contains (x,y))
			{
				if (node.locked) return;

				// start a level.
				GameState.assets.playSound (AppMain.levelStartSound, -1, 1.0F);
				// Opening any level records the levels tutorial as done.
				GameState.storage.putBoolean ("tut_levels_done", true);
				GameState.storage.write (false);
				// Starred levels, those with 10 or more solved banks, open in preview mode.
				GameScreen.openLevel (i, node.starred); return;
			}
		}
	}
}
