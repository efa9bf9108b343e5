/*
 * Lays out and draws text with a bitmap font as a scene node. setText either wraps the text into
 * lines that fit maxWidth after scaling, or, with no wrap width, keeps it as one block and may
 * shorten it with "..." to fit truncateWidth. Both paths record the unscaled widest line and the
 * total height, then size the node. setSize turns a size back into horizontal and vertical scales,
 * and draw uses those scales, the anchor and the alignment to place the text before drawing the
 * child nodes.
 */
package com.valritor.sweets2;

class TextBox extends Node {
   BitmapFont font;
   /**
    * Horizontal draw scale; it is also the factor applied to widths when they are tested against
    * maxWidth and truncateWidth.
    */
   float scale;
   /**
    * Vertical draw scale, derived from the node height in setSize.
    */
   float scaleY;
   boolean border;
   boolean shadow;
   /**
    * Wrap limit in scaled units; 0 selects the single-block path in setText.
    */
   float maxWidth;
   /**
    * Truncation limit in scaled units; init takes it only when maxWidth is 0.
    */
   float truncateWidth;
   String wrappedText;
   /**
    * Unscaled width of the widest line, or of the block as it may have been truncated.
    */
   float maxLineWidth;
   /**
    * Unscaled height of all lines.
    */
   float totalHeight;
   String truncatedText;
   int alignment;
   /**
    * 0, 0.5 or 1 for alignments 1, 2 and 3, used by draw to offset the text block.
    */
   float alignFactor;
   boolean hasHighlight;
   int[] highlightColor;

   public TextBox() {
      this.font = null;
      this.scale = 0.0F;
      this.scaleY = 0.0F;
      this.border = false;
      this.shadow = false;
      this.maxWidth = 0.0F;
      this.truncateWidth = 0.0F;
      this.wrappedText = "";
      this.maxLineWidth = 0.0F;
      this.totalHeight = 0.0F;
      this.truncatedText = "";
      this.alignment = 0;
      this.alignFactor = 0.0F;
      this.hasHighlight = false;
      this.highlightColor = new int[3];
   }

   /**
    * The scales must be set before setText, which measures against them.
    */
   public final TextBox init(String text, BitmapFont font, float scale, int alignment, boolean border, boolean shadow, float maxWidth, float truncateWidth, String language) {
      super.initNode();
      this.font = font;
      this.scale = scale;
      this.scaleY = scale;
      this.border = border;
      this.shadow = shadow;
      this.maxWidth = maxWidth;
      if (maxWidth == 0.0F) {
         this.truncateWidth = truncateWidth;
      }

      this.setText(text, language);
      this.setAlignment(alignment);
      return this;
   }

   /**
    * Appends one source line to wrappedText, adding lineHeight to totalHeight for each inserted
    * break and raising maxLineWidth when needed. zh and ja text may break between any two
    * characters, subject to the punctuation rules; other languages break only at single spaces.
    */
   public final void wrapText(String line, float lineHeight, String language) {
      String previous = "";
      if (language.compareTo("zh") == 0) {
         String current = "";
         int next;
         for (int pos = 0; pos < line.length(); pos = next) {
            next = pos + 1;
            String character = Arrays.slice(line, pos, next);
            // Measures the length before appending, so no break is made on an empty line and a
            // single over-wide character stays where it is.
            int length = current.length();
            current = current + character;
            float width = this.font.getTextWidth(current);
            // no break after an opening mark or before a closing mark
            if (this.scale * width > this.maxWidth && length != 0
                  && "$(\u00a3\u00a5\u00b7\u2018\"\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5"
                  .indexOf(previous, 0) < 0
                  && "!%),.:;?]}\u00a2\u00b0\u00b7\u2019\"\u2020\u2021\u203a\u2103\u2236\u3001\u3002\u3003\u3006\u3015\u3017\u301e\ufe5a\ufe5c\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff01\uff3d\uff5d\uff5e"
                  .indexOf(character, 0) < 0) {
               // The breaking character starts the new line, and its own width becomes the line
               // width.
               this.wrappedText = this.wrappedText + "\n" + character;
               this.totalHeight += lineHeight;
               width = this.font.getTextWidth(character);
               current = character;
            } else {
               this.wrappedText = this.wrappedText + character;
            }

            // Widths here are unscaled, while the wrap test uses the scaled width. A line kept
            // long by the punctuation rules can exceed maxWidth and still sets maxLineWidth.
            if (width > this.maxLineWidth) {
               this.maxLineWidth = width;
            }

            previous = character;
         }
      } else if (language.compareTo("ja") == 0) {
         String current = "";
         int next;
         for (int pos = 0; pos < line.length(); pos = next) {
            next = pos + 1;
            String character = Arrays.slice(line, pos, next);
            int length = current.length();
            current = current + character;
            float width = this.font.getTextWidth(current);
            // no break after an opening mark or before a closing or small kana mark
            if (this.scale * width > this.maxWidth && length != 0
                  && "([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\"\uff5f\u00ab"
                  .indexOf(previous, 0) < 0
                  && ")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f\u2019\"\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff\u3005\u303b\u2010\u30a0\u2013\u301c ?!\u203c\u2047\u2048\u2049\u30fb\u3001:;,\u3002."
                  .indexOf(character, 0) < 0) {
               this.wrappedText = this.wrappedText + "\n" + character;
               this.totalHeight += lineHeight;
               width = this.font.getTextWidth(character);
               current = character;
            } else {
               this.wrappedText = this.wrappedText + character;
            }

            if (width > this.maxLineWidth) {
               this.maxLineWidth = width;
            }

            previous = character;
         }
      } else {
         String[] words = Arrays.split(line, " ");
         String current = "";
         for (int i = 0; i < Arrays.length(words); i++) {
            String word = words[i];
            String separator;
            if (i > 0) {
               separator = " ";
            } else {
               separator = "";
            }

            int length = current.length();
            current = current + separator + word;
            float width = this.font.getTextWidth(current);
            // With 10 units per character, scale 1 and maxWidth 60: "aa bb" is 50 and stays, while
            // "aa bb cc" is 80, so "cc" moves to a new line of width 20 and maxLineWidth stays 50.
            if (this.scale * width > this.maxWidth && length != 0) {
               this.wrappedText = this.wrappedText + "\n" + word;
               this.totalHeight += lineHeight;
               width = this.font.getTextWidth(word);
               current = word;
            } else {
               this.wrappedText = this.wrappedText + separator + word;
            }

            if (width > this.maxLineWidth) {
               this.maxLineWidth = width;
            }
         }
      }
   }

   public final void clearHighlight() {
      this.hasHighlight = false;
   }

   public final float getScale() {
      return this.scale;
   }

   @Override
   public final void draw() {
      if (this.isVisible()) {
         Graphics.pushMatrix();
         float savedAlpha = Graphics.getAlpha();
         Graphics.setAlpha(this.getAlpha());
         Graphics.translate(this.getX(), this.getY());
         Graphics.scale(this.scale, this.scaleY);
         Graphics.rotate(this.getRotation());
         Graphics.pushMatrix();
         // Shifts the block by its width times the anchor minus the align factor. With anchorX
         // 0.5, left alignment (factor 0) and a 200-wide block, offsetX is -100; with centred
         // alignment (0.5) it is 0.
         float offsetX = -this.maxLineWidth * (this.getAnchorX() - this.alignFactor);
         float offsetY = -this.totalHeight * this.getAnchorY();
         Graphics.translate(offsetX, offsetY);
         // The font's border and shadow flags are saved here and restored below, so this box's
         // settings do not carry over to other text drawn with the same font.
         boolean borderEnabled = this.font.isBorderEnabled();
         boolean shadowEnabled = this.font.isShadowEnabled();
         this.font.setBorderEnabled(this.border);
         this.font.setShadowEnabled(this.shadow);
         if (this.hasHighlight) {
            int[] color = this.highlightColor;
            Graphics.setColor((float)color[0], (float)color[1], (float)color[2]);
         }

         if (this.truncateWidth > 0.0F) {
            this.font.drawText(this.truncatedText, 0.0F, 0.0F, this.alignment);
         } else {
            this.font.drawText(this.wrappedText, 0.0F, 0.0F, this.alignment);
         }

         // After a highlighted draw, the colour goes back to white (255, 255, 255).
         if (this.hasHighlight) {
            Graphics.setColor(255.0F, 255.0F, 255.0F);
         }

         this.font.setBorderEnabled(borderEnabled);
         this.font.setShadowEnabled(shadowEnabled);
         Graphics.popMatrix();
         // Children are drawn under the outer transform, including its scale, and offset by the
         // node size times the anchor.
         Graphics.translate(-this.getWidth() * this.getAnchorX(), -this.getHeight() * this.getAnchorY());

         for(int i = 0; i < this.children.size(); ++i) {
            Actor child = this.children.get(i);
            child.draw();
         }

         Graphics.setAlpha(savedAlpha);
         Graphics.popMatrix();
      }
   }

   /**
    * Values other than 1, 2 and 3 are stored but leave alignFactor as it was.
    */
   public final void setAlignment(int alignment) {
      this.alignment = alignment;
      float factor;
      if (alignment == 1) {
         factor = 0.0F;
         this.alignFactor = factor;
      } else if (alignment == 2) {
         factor = 0.5F;
         this.alignFactor = factor;
      } else if (alignment == 3) {
         factor = 1.0F;
         this.alignFactor = factor;
      }

      if (this.isVisible()) {
         Assets.soundOn = true;
      }

   }

   public final void setHighlight(int red, int green, int blue) {
      this.hasHighlight = true;
      int[] color = this.highlightColor;
      color[0] = red;
      color[1] = green;
      color[2] = blue;
      if (this.isVisible()) {
         Assets.soundOn = true;
      }

   }

   /**
    * Any array length other than 3 clears the highlight.
    */
   public final void setHighlightFromArray(int[] color) {
      if (Arrays.length(color) == 3) {
         this.setHighlight(color[0], color[1], color[2]);
      } else {
         this.clearHighlight();
      }

   }

   /**
    * Sizes the node as factors of the unscaled text, so setSize turns the scales back into those
    * factors: a factor of 2 gives both scale and scaleY of 2.
    */
   public final void setScaledSize(float factorX, float factorY) {
      this.setSize(factorX * this.maxLineWidth, factorY * this.totalHeight, true, true);
   }

   public final void setUniformScale(float factor) {
      this.setScaledSize(factor, factor);
   }

   /**
    * Derives scaleY from height over totalHeight and scale from width over maxLineWidth. If either
    * width is 0, scale falls back to scaleY, which keeps the proportions.
    */
   @Override
   public final void setSize(float width, float height, boolean updateX, boolean updateY) {
      super.setSize(width, height, updateX, updateY);
      float heightScale = this.scaleY = height / this.totalHeight;
      if (width != 0.0F) {
         float lineWidth = this.maxLineWidth;
         if (lineWidth != 0.0F) {
            this.scale = width / lineWidth;
            return;
         }
      }

      this.scale = heightScale;
   }

   /**
    * Rebuilds the layout, then resizes using scaleY for both axes. Afterwards scale equals scaleY,
    * and any separate horizontal stretch is lost.
    */
   public final void setText(String text, String language) {
      if (this.maxWidth > 0.0F) {
         this.wrappedText = "";
         this.maxLineWidth = 0.0F;
         // Each line takes the font line height plus the vertical spacing, and the spacing after
         // the last line is taken back below. Two input lines with height 20 and spacing 4 give 24
         // + 24 - 4 = 44.
         float lineHeight = this.font.getLineHeight() + this.font.getSpacing().y;
         this.totalHeight = lineHeight;
         String[] lines = Arrays.split(text, "\n");

         for(int i = 0; i < Arrays.length(lines); ++i) {
            // Each input line is trimmed before wrapping, and its newline is added back together
            // with one more lineHeight.
            this.wrapText(lines[i].trim(), lineHeight, language);
            if (i < Arrays.length(lines) - 1) {
               this.wrappedText += "\n";
               this.totalHeight += lineHeight;
            }
         }

         this.totalHeight -= this.font.getSpacing().y;
      } else {
         // wrappedText keeps the full text; draw uses truncatedText only when truncateWidth > 0.
         this.wrappedText = text;
         float width = this.font.getTextWidth(text);
         this.totalHeight = this.font.getTextHeight(text);
         float limit = this.truncateWidth;
         // Drops one trailing character at a time until the string plus "..." fits. If nothing
         // fits, the loop stops at the first character plus "...". Text of one character skips the
         // loop and is kept whole.
         if (limit != 0.0F && !(this.scale * width <= limit)) {
            this.truncatedText = text;
            for(int end = text.length() - 1; end > 0; --end) {
               this.truncatedText = Arrays.slice(text, 0, end) + "...";
               width = this.font.getTextWidth(this.truncatedText);
               if (this.scale * width <= this.truncateWidth) {
                  break;
               }
            }
         } else {
            this.truncatedText = text;
         }

         // Taken from the truncated text when it was shortened, so the node fits what is drawn.
         this.maxLineWidth = width;
      }

      float sizeScale = this.scaleY;
      this.setSize(this.maxLineWidth * sizeScale, this.totalHeight * sizeScale, true, true);
   }

   /**
    * Returns the laid-out text with its inserted line breaks, not the truncated form.
    */
   public final String getText() {
      return this.wrappedText;
   }

   /**
    * The width of the text as it is drawn.
    */
   public final float getPreferredWidth() {
      return this.maxLineWidth * this.scale;
   }
}
