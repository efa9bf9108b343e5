/*
 * A square image that shows and hides as a check mark, with an optional pop animation. initChecked
 * sets whether the changes animate and, when they do, starts the image fully transparent.
 * setChecked stops any running action, then shows the image or pops it out. A pop to zero passes
 * this object as its listener, so onEvent hides the image when the pop ends.
 */
package com.valritor.sweets2;

class CheckBox extends Image implements AnimationListener
{
	boolean checked;
	
	
	@Override
	public final void onEvent(Event me, Actor target)
	{
		setVisible(false);
	}
	
	
	public final CheckBox initChecked(boolean fade)
	{
		super.init(Globals.imageLoader.load("nuts_square_black_16.png", "", 1, FrameSet.counter));
		checked = fade;
		if(fade)
			setAlpha(0, true);
		
		return this;
	}
	
	
	public final void setChecked(boolean shown)
	{
		stopActions();
		PopAnimation pa=null;
		if(shown)
		{
			setVisible(true);
			if(!checked)
				return;
			
			pa = new PopAnimation().init(0.85F, 0.25F, null);
		}
		else
		{
			if(!checked)
			{
				setVisible(false);
				return;
			}
			pa = new PopAnimation().init(0, 0.25F, this);
		}
		runAction(pa);
	}
	
	
	CheckBox()
	{
		checked = false;
	}
	
	
}
