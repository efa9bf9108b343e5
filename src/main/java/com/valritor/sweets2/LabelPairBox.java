/*
 * Draws a text label on a framed box, optionally with a second copy offset by 3% of the height,
 * and keeps both scaled to fit the box. init sets up the frame, setupLabels builds the labels, and
 * updateScale fits them, again after every setSize.
 */
package com.valritor.sweets2;

class LabelPairBox extends LabelNode
{
	float ratio = 0.0F;
	TextBox topLabel     = null, bottomLabel=null;
	String   text = "";

	@Override public final void setSize (float uw, float uh, boolean show, boolean keepSize)
	{
		super.setSize (uw, uh, false, keepSize);

		// Before setupLabels has run there is no label to fit.
		if (this.bottomLabel != null)
		{
			// keep the labels fitted to the new size.
			this.updateScale();
		}
	}

	public final LabelPairBox init (String str, BitmapFont font, int[] label, int[] hl, 
							FrameSet fs , int ix,int iy,int iw,int ih, boolean img, float offset, float ratio)
	{
		super.init (fs, ix, iy, iw, ih, img);

		this.ratio = ratio;
		this.setupLabels (str, font, label, hl, offset);

		return this;
	}

	public final void setupLabels (String str, BitmapFont font, int[] label, int[] hl, float offset)
	{
		// The second label exists only with a three-value hl array; one equal to Scale.white adds
		// the label without a highlight.
		if (Arrays.length (hl) == 3)
		{
			this.topLabel  = new TextBox().init (str, font, 1.0F, 1, false, false, 0.0F, 0.0F, "");
			this.topLabel.setPosition (this.getWidth() * 0.5F, this.getHeight() * (offset + 0.03F));

			if (!java.util.Arrays.equals (hl, Scale.white)) topLabel.setHighlightFromArray (hl);

			super.addChild (this.topLabel);
		}

		this.bottomLabel  = new TextBox().init (str, font, 1.0F, 1, false, false, 0.0F, 0.0F, "");
		this.bottomLabel.setPosition (this.getWidth() * 0.5F, this.getHeight() * offset);
		if (Arrays.length (label) == 3 && !java.util.Arrays.equals (label, Scale.white)) bottomLabel.setHighlightFromArray (label);        
		super.addChild (bottomLabel);

		this.updateScale();
	}

	public final void updateScale()
	{    
		/* largest scale that fits both the height ratio and 80% of the width. */
		float sourceScale=this.getHeight() * this.ratio / this.bottomLabel.getHeight(),
			targetScale=this.getWidth() * 0.8F / this.bottomLabel.getWidth();
		// Example: height 100, ratio 0.5 and label height 20 give 2.5; width 200 and label width
		// 100 give 1.6; the smaller value, 1.6, scales both labels alike.
		float scale=MathUtil.min (sourceScale, targetScale); 

		this.bottomLabel.setScale (scale, true, true);
		if (this.topLabel != null) this.topLabel.setScale (scale, true, true);
	}
}
