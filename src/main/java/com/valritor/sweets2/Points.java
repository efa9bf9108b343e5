package com.valritor.sweets2;

abstract class Points {

	/**
	 * creates a point that is a fraction of the way between two points
	 * 
	 * @param start    starting point
	 * @param end      ending point
	 * @param fraction amount of progress between start and end
	 */
	public static Point lerp(Point start, Point end, float fraction) {
		Point result = new Point();
		return result.set(start.x + (end.x - start.x) * fraction, start.y + (end.y - start.y) * fraction);
	}

}
