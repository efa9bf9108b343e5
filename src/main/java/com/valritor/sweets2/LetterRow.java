/*
 * Lays out a horizontal row of letter tiles for a word, picks a tile through chooseTile and
 * animates the tiles. setWord must run first. It creates one tile per character and shows a tile
 * revealed when the word is found or when that tile's flag is above 0.
 */
package com.valritor.sweets2;

class LetterRow extends Node
{
	Tile word;
	LetterTile[] tiles;
	int selected;
	
	
	/**
	 * Gives the same width that setWord sets for the row: for tileWidth 100 and 4 tiles, 400 + 3 *
	 * 5 = 415.
	 */
	public static float rowWidth(float tileWidth, int count)
	{
		return tileWidth * count + (count - 1) * (0.05F * tileWidth);
	}
	
	
	public final LetterRow setWord(float tileWidth, Tile word)
	{
		super.self();
		this.word = word;
		tiles = new LetterTile[word.word.length()];
		float spacing=0.05F * tileWidth;
		setSize(tileWidth * Arrays.length(tiles) + spacing * (Arrays.length(tiles) - 1), tileWidth, true, true);
		for(int i=0;i < Arrays.length(tiles);i += 1)
		{
			tiles[i] = new LetterTile().init(Arrays.substring(word.word, i, i + 1), tileWidth, word.isFound() ? true : word.flags[i] > 0);
			tiles[i].setOrigin(0,0);
			tiles[i].setPosition((tiles[i].getWidth() + spacing) * i,0.0F);
			addChild(tiles[i]);
		}
		return this;
	}
	
	
	public final Point chooseTile()
	{
		// An earlier choice is kept unless there is none or its flag is 1. If no tile has flag 0,
		// the search ends back on the random start tile.
		if(selected < 0 || word.flags[selected] == 1)
		{
			int test=(int) AdIds.randomUpTo(Arrays.length(tiles));
			selected = test;
			// Walks right from a random tile looking for flag 0, wrapping past the last tile and
			// stopping if it returns to the start index.
			while(word.flags[selected] != 0)
			{
				selected += 1;
				selected = selected % Arrays.length(tiles);
				if(test == selected)
					break;
			}
		}
		return new Point().set(tiles[selected].getX(), tiles[selected].getY());
	}
	
	
	public final void animateLetters(boolean initDelay)
	{
		if(word.isFound())
		{
			// For a found word the tiles animate left to right, each starting 200 after the value
			// returned by the previous tile's animate.
			int d=0;
			for(int i=0;i < Arrays.length(tiles);i += 1)
			{
				d = tiles[i].animate(true,initDelay,d);
				d += 200;
			}
		}
		else
		{
			for(int i=0;i < Arrays.length(tiles);i += 1)
			{
				tiles[i].animate(word.flags[i] > 0,false,0);
			}
		}
	}
	
	
	LetterRow()
	{
		word = null;
		tiles = new LetterTile[0];
		selected = -1;
	}
	
	
}
