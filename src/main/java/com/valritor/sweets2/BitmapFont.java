/*
 * Loads a bitmap font from a text file and draws strings with it in up to three layers: shadow,
 * then border, then fill. Two file formats are parsed. In the paged format, which starts with P1,
 * glyphs are regions of shared page images; in the other format each glyph has its own image file.
 * Glyph tables are indexed by character code, and the fill glyph supplies the advance and size
 * used for measuring and for pen movement in every layer. Text positions passed to drawing and
 * measuring are 1-based and inclusive.
 */
package com.valritor.sweets2;

class BitmapFont {
	/**
	 * One glyph table per layer, indexed by character code; null entries are skipped when drawing.
	 */
	Glyph[] borderGlyphs = new Glyph[0];
	Glyph[] fillGlyphs = new Glyph[0];
	Glyph[] shadowGlyphs = new Glyph[0];
	/**
	 * Page images for the paged format, indexed by the page number found in each entry.
	 */
	FrameSet[] pages = new FrameSet[0];
	/**
	 * Extra gap added after each glyph (x) and between lines (y); getSpacing creates it lazily.
	 */
	Vector2 spacing = null;
	boolean borderEnabled = true;
	boolean shadowEnabled = true;
	public final int drawText(String text, float x, float y, int align) {
		// Draws from position 1 to the end of the text, since an end of -1 means the last
		// character.
		drawAllLayers(text, x, y, align, 1, -1);
		return 0;
	}
	public final int drawLayer(String text, float x, float y, int layer, int align, int start, int end) {
		// Layer 1 is border and layer 0 is fill; any other value draws the shadow table.
		if ((layer == 1)) {
			drawGlyphs(text, x, y, borderGlyphs, align, start, end);
		} else {
			if ((layer == 0)) {
				drawGlyphs(text, x, y, fillGlyphs, align, start, end);
			} else {
				drawGlyphs(text, x, y, shadowGlyphs, align, start, end);
			};
		};
		return 0;
	}
	public final int drawAllLayers(String text, float x, float y, int align, int start, int end) {
		// Later layers paint over earlier ones, so the shadow goes down first, the border over it
		// and the fill on top.
		if ((isShadowEnabled())) {
			drawLayer(text, x, y, 2, align, start, end);
		};
		if ((isBorderEnabled())) {
			drawLayer(text, x, y, 1, align, start, end);
		};
		drawLayer(text, x, y, 0, align, start, end);
		return 0;
	}
	public final float getTextWidth(String text) {
		return measureLineWidth(text, 1, text.length(), false);
	}
	public final int getLineHeight() {
		// Line height is the height of the fill glyph for the space character (code 32); without
		// that glyph the height is 0.
		Glyph space = ((Arrays.length(fillGlyphs) > 32) ? fillGlyphs[32] : null);
		if ((space == null)) {
			return 0;
		};
		return ((int) (space.metrics.size.y));
	}
	public final boolean isBorderEnabled() {
		return borderEnabled;
	}
	// packed format: "<version>,<code>,<layer>,<page>,<srcX>,<srcY>,<srcW>,<srcH>,,<offX>,<offY>,<w>,<h>,<advance>;..."
	public final int parsePagedFont(String data, String path, boolean deferred) {
		// The text before the first comma picks the separator between the path and the page number
		// in page image names. For path f and page 2 this gives f.2.png for P1 and f_P_2.png for
		// P1.01; any other version uses no separator.
		String version = Arrays.substring(data, 0, data.indexOf(",", 0));
		String pageSeparator = "";
		if ((version.compareTo("P1") == 0)) {
			pageSeparator = ".";
		} else {
			if ((version.compareTo("P1.01") == 0)) {
				pageSeparator = "_P_";
			};
		};
		String body = Arrays.substringFrom(data, (data.indexOf(",", 0) + 1));
		// Tables start with room for every 16-bit code and 256 pages and are trimmed to the
		// highest code and page seen once parsing ends.
		borderGlyphs = new Glyph[65536];
		fillGlyphs = new Glyph[65536];
		shadowGlyphs = new Glyph[65536];
		pages = new FrameSet[256];
		// Page image names are built from this path, so a path ending in .txt is shortened first.
		if ((path.toLowerCase().endsWith(".txt"))) {
			path = Arrays.substring(path, 0, -4);
		};
		String[] entries = Arrays.split(body, ";");
		int maxPage = 0;
		int maxCode = 0;
		int index = 0;
		int code;
		int page;
		while ((index < Arrays.length(entries))) {
			String entry = entries[index];
			index += 1;
			String[] fields = Arrays.split(entry, ",");
			// An entry with fewer than two fields stops parsing, even if more entries follow it.
			if ((Arrays.length(fields) < 2)) {
				break;
			};
			code = Integer.parseInt(fields[0].trim());
			if ((maxCode < code)) {
				maxCode = code;
			};
			String layer = fields[1];
			// Only the layer letters B, F and S create a glyph.
			Glyph glyph = null;
			if ((layer.compareTo("B") == 0)) {
				borderGlyphs[code] = new Glyph().init();
				glyph = borderGlyphs[code];
			} else {
				if ((layer.compareTo("F") == 0)) {
					fillGlyphs[code] = new Glyph().init();
					glyph = fillGlyphs[code];
				} else {
					if ((layer.compareTo("S") == 0)) {
						shadowGlyphs[code] = new Glyph().init();
						glyph = shadowGlyphs[code];
					};
				};
			};
			page = Integer.parseInt(fields[2].trim());
			glyph.imageIndex = page;
			// Each page image is loaded the first time an entry names it, and maxPage grows only
			// at that point.
			if ((pages[page] == null)) {
				pages[page] = AdManager.loadImage(new StringBuilder().append(path).append(pageSeparator).append(String.valueOf(glyph.imageIndex)).append(".png").toString(), 1, FrameSet.counter);
				page = glyph.imageIndex;
				if ((maxPage < page)) {
					maxPage = page;
				};
			};
			glyph.srcPos.x = Integer.parseInt(fields[3].trim());
			glyph.srcPos.y = Integer.parseInt(fields[4].trim());
			glyph.srcSize.x = Integer.parseInt(fields[5].trim());
			glyph.srcSize.y = (Integer.parseInt(fields[6].trim()) - 1);
			glyph.metrics.offset.x = Integer.parseInt(fields[8].trim());
			glyph.metrics.offset.y = Integer.parseInt(fields[9].trim());
			glyph.metrics.size.x = Integer.parseInt(fields[10].trim());
			glyph.metrics.size.y = Integer.parseInt(fields[11].trim());
			glyph.metrics.advance = Integer.parseInt(fields[12].trim());
		};
		// Each table is cut to cover codes 0 through maxCode and pages 0 through maxPage; a
		// highest code of 122 leaves 123 slots.
		borderGlyphs = (Glyph[]) Arrays.copyRange(borderGlyphs, 0, (maxCode + 1));
		fillGlyphs = (Glyph[]) Arrays.copyRange(fillGlyphs, 0, (maxCode + 1));
		shadowGlyphs = (Glyph[]) Arrays.copyRange(shadowGlyphs, 0, (maxCode + 1));
		pages = (FrameSet[]) Arrays.copyRange(pages, 0, (maxPage + 1));
		return 0;
	}
	public final void setSpacing(Vector2 value) {
		spacing = value;
	}
	public final int setShadowEnabled(boolean enabled) {
		shadowEnabled = enabled;
		return 0;
	}
	public final int setBorderEnabled(boolean enabled) {
		borderEnabled = enabled;
		return 0;
	}
	// text format: one image per glyph, entries tagged {BR (border), {SH (shadow) or {FC (fill)
	public final int parseFontFile(String data, String path, boolean deferred) {
		// Data beginning with P1, which covers both P1 and P1.01, is handed to the paged parser.
		if ((data.startsWith("P1"))) {
			parsePagedFont(data, path, deferred);
			return 0;
		};
		// Each glyph takes eleven tokens: code, kind tag, three skipped tokens, offset x, offset
		// y, width, height, advance and one more skipped token. The index steps past all eleven.
		String[] tokens = Arrays.split(data, ",");
		borderGlyphs = new Glyph[65536];
		fillGlyphs = new Glyph[65536];
		shadowGlyphs = new Glyph[65536];
		if ((path.toLowerCase().endsWith(".txt"))) {
			path = Arrays.substring(path, 0, -4);
		};
		int index = 0;
		int code = 0;
		String fileName;
		while ((index < Arrays.length(tokens))) {
			String token = tokens[index];
			// A blank code token ends parsing.
			if ((token.trim().compareTo("") == 0)) {
				break;
			};
			code = Integer.parseInt(token.trim());
			index += 1;
			String kind = tokens[index];
			index += 1;
			if ((kind.compareTo("{BR") == 0)) {
				index += 3;
				borderGlyphs[code] = new Glyph().init();
				borderGlyphs[code].metrics.offset.x = Integer.parseInt(tokens[index].trim());
				borderGlyphs[code].metrics.offset.y = Integer.parseInt(tokens[(index + 1)].trim());
				borderGlyphs[code].metrics.size.x = Integer.parseInt(tokens[(index + 2)].trim());
				borderGlyphs[code].metrics.size.y = Integer.parseInt(tokens[(index + 3)].trim());
				borderGlyphs[code].metrics.advance = Integer.parseInt(tokens[(index + 4)].trim());
				// With deferred set, only the image path is stored for later loading; otherwise
				// the image is loaded now and given the negated glyph offset.
				if ((deferred)) {
					borderGlyphs[code].setImagePath(new StringBuilder().append(path).append("_BORDER_").append(String.valueOf(code)).append(".png").toString());
				} else {
					borderGlyphs[code].image = AdManager.loadImage(new StringBuilder().append(path).append("_BORDER_").append(String.valueOf(code)).append(".png").toString(), 1, FrameSet.counter);
					borderGlyphs[code].image.setOffset(-borderGlyphs[code].metrics.offset.x, -borderGlyphs[code].metrics.offset.y);
				};
			} else {
				if ((kind.compareTo("{SH") == 0)) {
					index += 3;
					shadowGlyphs[code] = new Glyph().init();
					shadowGlyphs[code].metrics.offset.x = Integer.parseInt(tokens[index].trim());
					shadowGlyphs[code].metrics.offset.y = Integer.parseInt(tokens[(index + 1)].trim());
					shadowGlyphs[code].metrics.size.x = Integer.parseInt(tokens[(index + 2)].trim());
					shadowGlyphs[code].metrics.size.y = Integer.parseInt(tokens[(index + 3)].trim());
					shadowGlyphs[code].metrics.advance = Integer.parseInt(tokens[(index + 4)].trim());
					fileName = new StringBuilder().append(path).append("_SHADOW_").append(String.valueOf(code)).append(".png").toString();
					if ((deferred)) {
						shadowGlyphs[code].setImagePath(fileName);
					} else {
						shadowGlyphs[code].image = AdManager.loadImage(fileName, 1, FrameSet.counter);
						shadowGlyphs[code].image.setOffset(-shadowGlyphs[code].metrics.offset.x, -shadowGlyphs[code].metrics.offset.y);
					};
				} else {
					if ((kind.compareTo("{FC") == 0)) {
						index += 3;
						fillGlyphs[code] = new Glyph().init();
						fillGlyphs[code].metrics.offset.x = Integer.parseInt(tokens[index].trim());
						fillGlyphs[code].metrics.offset.y = Integer.parseInt(tokens[(index + 1)].trim());
						fillGlyphs[code].metrics.size.x = Integer.parseInt(tokens[(index + 2)].trim());
						fillGlyphs[code].metrics.size.y = Integer.parseInt(tokens[(index + 3)].trim());
						fillGlyphs[code].metrics.advance = Integer.parseInt(tokens[(index + 4)].trim());
						// Fill images are named path_code.png, without the _BORDER_ or _SHADOW_
						// tag that the other two layers use.
						fileName = new StringBuilder().append(path).append("_").append(String.valueOf(code)).append(".png").toString();
						if ((deferred)) {
							fillGlyphs[code].setImagePath(fileName);
						} else {
							fillGlyphs[code].image = AdManager.loadImage(fileName, 1, FrameSet.counter);
							fillGlyphs[code].image.setOffset(-fillGlyphs[code].metrics.offset.x, -fillGlyphs[code].metrics.offset.y);
						};
					} else {
						// For an unknown tag the loop restarts with index pointing at the token
						// right after that tag.
						Arrays.logError(new StringBuilder().append("Error loading font! Char = ").append(String.valueOf(code)).toString());
						continue;
					};
				};
			};
			index += 5;
			index += 1;
		};
		// Tables are cut to the last code read; a last code of 90 keeps 91 slots.
		borderGlyphs = (Glyph[]) Arrays.copyRange(borderGlyphs, 0, (code + 1));
		fillGlyphs = (Glyph[]) Arrays.copyRange(fillGlyphs, 0, (code + 1));
		shadowGlyphs = (Glyph[]) Arrays.copyRange(shadowGlyphs, 0, (code + 1));
		return 0;
	}
	// positions are 1-based; a newline continues drawing on the next line
	public final int drawGlyphs(String text, float x, float y, Glyph[] glyphs, int align, int start, int end) {
		int last = end;
		// An end of -1, or any end beyond the text, means drawing runs to the last character.
		if (((end == -1) || (end > text.length()))) {
			last = text.length();
		};
		int alignOffset = 0;
		// With align 1 drawing starts at x, with align 2 the first line is centred on x, and with
		// align 3 it ends at x. Only the current line is measured here, and each later line is
		// measured again in its recursive call.
		if ((align != 1)) {
			int lineEnd = last;
			if ((last == -1)) {
				lineEnd = text.indexOf("\n", start);
			};
			if (((lineEnd < 0) || (lineEnd > last))) {
				lineEnd = last;
			};
			if ((align == 2)) {
				alignOffset = (int) (measureLineWidth(text, start, lineEnd, true) * 0.5F);
			} else {
				if ((align == 3)) {
					alignOffset = (int) measureLineWidth(text, start, lineEnd, true);
				};
			};
		};
		float penX = x;
		while ((start <= last)) {
			char ch = text.charAt((start - 1));
			// Characters beyond the table are skipped and do not move the pen.
			if (((ch >= 0) && (ch < Arrays.length(glyphs)))) {
				// A newline hands the rest of the text to a new call placed one line height plus
				// spacing y lower, and this call then stops.
				if ((ch == 10)) {
					drawGlyphs(text, x, (getLineHeight() + getSpacing().y + y), glyphs, align, (start + 1), last);
					return 0;
				};
				if ((glyphs[ch] != null)) {
					// A glyph whose image was deferred at parse time is loaded the first time it
					// is drawn.
					if ((glyphs[ch].isLoaded() == false)) {
						glyphs[ch].load();
					};
					// A per-glyph image is drawn at the pen; a paged glyph draws its page region
					// shifted by the glyph offset.
					if ((glyphs[ch].image != null)) {
						AdManager.draw(glyphs[ch].image, (penX - alignOffset), y, 0);
					} else {
						if ((glyphs[ch].imageIndex >= 0)) {
							AdManager.drawRegion(pages[glyphs[ch].imageIndex], ((penX - alignOffset) + glyphs[ch].metrics.offset.x), (y + glyphs[ch].metrics.offset.y), ((int) (glyphs[ch].srcPos.x)), ((int) (glyphs[ch].srcPos.y)), ((int) (glyphs[ch].srcSize.x)), ((int) (glyphs[ch].srcSize.y)), 0);
						};
					};
					// The pen always advances by the fill glyph's advance, so every layer spaces
					// glyphs the same way.
					penX += (fillGlyphs[ch].metrics.advance + getSpacing().x);
				};
			};
			start += 1;
		};
		return 0;
	}
	/**
	 * A default Vector2 is created on first use, or again after setSpacing(null).
	 */
	public final Vector2 getSpacing() {
		if ((spacing == null)) {
			spacing = new Vector2().init();
		};
		return spacing;
	}
	public final boolean isShadowEnabled() {
		return shadowEnabled;
	}
	/**
	 * With two newlines, line height 20 and spacing y 4, the result is 2*(20+4)+20 = 68.
	 */
	public final float getTextHeight(String text) {
		int index = 0;
		int lineBreaks = 0;
		while ((index < text.length())) {
			if ((text.charAt(index) == 10)) {
				lineBreaks += 1;
			};
			index += 1;
		};
		return ((lineBreaks * (getLineHeight() + getSpacing().y)) + getLineHeight());
	}
	// widest line between the 1-based positions start and end; with firstLineOnly it stops at the first newline
	public final float measureLineWidth(String text, int start, int end, boolean firstLineOnly) {
		// Each drawable character adds its advance plus spacing x, and carriage returns are
		// ignored. At each line end the trailing advance and spacing are swapped for the last
		// glyph's width, so the width stops at its visible edge. For example, with glyphs of
		// advance 10 and width 8 and a spacing of 2, ab gives 24, then 24-10+8 = 22, and 20 is
		// returned.
		char lastChar = '\0';
		float width = (float) 0;
		float maxWidth = (float) 0;
		while ((start <= end)) {
			char ch = text.charAt((start - 1));
			if (((ch >= '\0') && (ch < Arrays.length(fillGlyphs)) && (ch != 10) && (ch != 13))) {
				if ((fillGlyphs[ch] != null)) {
					width = width + fillGlyphs[ch].metrics.advance + getSpacing().x;
					lastChar = ch;
				};
			} else {
				if ((ch == 10)) {
					// A line only replaces maxWidth when its width is larger in absolute value.
					if ((MathUtil.abs(maxWidth) < MathUtil.abs(width))) {
						maxWidth = (((width - getSpacing().x) - fillGlyphs[lastChar].metrics.advance) + fillGlyphs[lastChar].metrics.size.x);
					};
					if ((firstLineOnly)) {
						return maxWidth;
					};
					lastChar = ch;
					width = (float) 0;
				};
			};
			start += 1;
		};
		// A trailing space is not trimmed, so it keeps its full advance.
		if (((lastChar >= '\0') && (lastChar < Arrays.length(fillGlyphs)) && (lastChar != 32))) {
			if ((fillGlyphs[lastChar] != null)) {
				width = ((width - fillGlyphs[lastChar].metrics.advance) + fillGlyphs[lastChar].metrics.size.x);
			};
		};
		if ((MathUtil.abs(maxWidth) < MathUtil.abs(width))) {
			return (width - getSpacing().x);
		};
		return maxWidth;
	}
	public static BitmapFont create(String path, boolean deferred) {
		return new BitmapFont().loadFont(path, deferred);
	}
	public final BitmapFont loadFont(String path, boolean deferred) {
		// An empty result is logged, and parsing is still attempted on the empty data.
		String data = Assets.loadText(path);
		if ((data.compareTo("") == 0)) {
			Arrays.logError(new StringBuilder().append("FONT ").append(path).append(" WAS NOT FOUND!!!").toString());
		};
		parseFontFile(data, path, deferred);
		return this;
	}
}
