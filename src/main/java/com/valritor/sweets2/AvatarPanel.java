/*
 * Builds a hidden popup panel with a name, a one-line hint, a square picture slot and a button,
 * and fills it from AppMain.serverUrls. layout must run first because it creates every child node.
 * loadAvatar fills and shows the panel and requests the picture. onImageLoaded swaps the loaded
 * picture into the slot. update reacts to taps on the button by opening a link and loading the
 * panel again.
 */
package com.valritor.sweets2;

class AvatarPanel extends Node implements Updatable,Touchable
{
	Node panel;
	Panel frame;
	float labelX;
	float labelWidth;
	TextBox nameLabel;
	TextBox hintLabel;
	LabelPairBox button;
	Image avatar;
	String url;
	
	
	@Override
	public final boolean update()
	{
		// Returns true whenever the first touch lands on the button, even when there is no word to
		// open, so the caller sees the tap as handled.
		boolean result=false;
		if(isPressed())
		{
			if(Input.touchHit(0) != 0)
			{
				if(button.contains(Input.touchX(0), Input.touchY(0)))
				{
					result=true;
					// With a non-empty word, the link is storeUrls[1] followed by that word, and
					// loadAvatar then redraws the panel from serverUrls after the selection has
					// been cleared.
					if(AppMain.serverUrls.peekWord().length() > 0)
					{
						AppMain.serverUrls.clearSelection();
						Geometry.openUrl(AppMain.storeUrls[1] + AppMain.serverUrls.peekWord());
						loadAvatar();
					}
				}
			}
		}
		return result;
	}
	
	
	public final AvatarPanel layout(float width, float height)
	{
		super.self();
		setSize(width, height, true, true);
		Panel base=new Panel();
		float inset=height * 0.1F;
		Node topBevel=base.init(width,(height - 0.01F * height),inset,Color.darkOrange,false);
		topBevel.setOrigin(0.5F,0.0F);
		topBevel.setPosition(width * 0.5F,0.0F);
		addChild(topBevel);
		Node bottomBevel=new Panel().init(width,(height - 0.01F * height),inset, Scale.white,false);
		bottomBevel.setOrigin(0.5F,1.0F);
		bottomBevel.setPosition(width * 0.5F,height);
		addChild(bottomBevel);
		panel=new Node().self();
		panel.setSize(width - inset, height * 0.9F, true, true);
		panel.setPosition(width * 0.5F,height * 0.5F);
		addChild(panel);
		// The picture slot is a square half the inner panel's height; for height 100 the inner
		// panel is 90 tall, so the slot is 45 by 45.
		frame=new Panel().init(panel.getHeight() * 0.5F,panel.getHeight() * 0.5F,inset,Scale.lightGray,false);
		frame.setOrigin(0,0);
		panel.addChild(frame);
		// labelX adds the frame's inset to 8% of the height, and labelWidth is the panel width
		// that remains to its right.
		labelX=frame.getInset() + height * 0.08F;
		labelWidth=panel.getWidth() - labelX;
		nameLabel=new TextBox().init("", Fonts.label, 1, 1, false, false, 0, 0, "");
		nameLabel.setHighlightFromArray(Color.brown);
		// Uses the smaller of two factors, one making the label 16% of the panel height and one
		// fitting it into labelWidth, so neither limit is exceeded.
		nameLabel.setScale(MathUtil.min(panel.getHeight() * 0.16F / nameLabel.getHeight(), labelWidth / nameLabel.getWidth()), true, true);
		nameLabel.setOrigin(0,0);
		nameLabel.setPosition(labelX,panel.getHeight() * 0.02F);
		panel.addChild(nameLabel);
		hintLabel=new TextBox().init("", Fonts.body, nameLabel.getHeight() * 0.8F / Fonts.body.getLineHeight(), 1, false, false, labelWidth, 0, "");
		hintLabel.setHighlightFromArray(Color.brown);
		// Shrinks the hint 5% per step until it fits between the name label and 1.1 times the
		// frame bottom.
		while(hintLabel.getHeight() > (frame.getBottom() * 1.1F - nameLabel.getBottom()))
			hintLabel.setUniformScale(hintLabel.getScale() * 0.95F);
		
		hintLabel.setOrigin(0,0);
		hintLabel.setPosition(labelX,nameLabel.getBottom());
		panel.addChild(hintLabel);
		// buttonY is the height left below 1.1 times the slot bottom. With a 90-tall panel and the
		// slot bottom at 45, that is 90 - 49.5 = 40.5, which gives a button 30.375 tall and four
		// times that wide, centred 20.25 above the panel bottom.
		float buttonY=panel.getHeight() - (frame.getBottom() * 1.1F);
		float buttonWidth=buttonY * 0.75F;
		button = new LabelPairBox().init(Localization.install[Globals.languageId], Fonts.label, Scale.white, Scale.white, Globals.imageLoader.load("images/btn_bg_red.png", "", 1, FrameSet.counter), 44, 44, 46, 46, false, 0.5F, 0.8F);
		button.setSize(buttonWidth / 0.25F, buttonWidth, true, true);
		button.setPosition(panel.getWidth() * 0.5F,panel.getHeight() - buttonY * 0.5F);
		panel.addChild(button);
		// The panel stays hidden until loadAvatar finds a complete entry.
		setVisible(false);
		return this;
	}
	
	
	public final boolean loadAvatar()
	{
		// Only a complete serverUrls entry fills and shows the panel; otherwise the panel is
		// hidden, any picture is removed and false is returned.
		if(AppMain.serverUrls.isComplete())
		{
			// The slot frame shows as a placeholder until onImageLoaded puts the picture in its
			// place.
			frame.setVisible(true);
			nameLabel.setText(AppMain.serverUrls.currentName(), "");
			nameLabel.setScale(MathUtil.min(panel.getHeight() * 0.16F / nameLabel.getHeight(), labelWidth / nameLabel.getWidth()), true, true);
			// The hint scale is reset from the new name height before any shrinking, so a short
			// hint does not keep an earlier, smaller scale.
			hintLabel.setUniformScale(nameLabel.getHeight() * 0.8F / Fonts.body.getLineHeight());
			// Only the first line of the text, trimmed, becomes the hint. The loop sets the text
			// again at each 5% shrink until it fits the bound used in layout.
			String hintText=Arrays.split(AppMain.serverUrls.currentText(),"\n")[0].trim();
			do
			{
				hintLabel.setText(hintText,"");
				if(hintLabel.getHeight() > (frame.getBottom() * 1.1F - nameLabel.getBottom()))
					hintLabel.setUniformScale(hintLabel.getScale() * 0.95F);
				else
					break;
			}
			while(true);
			if(avatar != null)
				panel.removeChild(avatar);
			
			// url is stored before the request so that onImageLoaded can drop replies for earlier
			// addresses; an empty address leaves the slot frame showing.
			String nextUrl=AppMain.serverUrls.nextUrl();
			if(nextUrl.length() > 0)
			{
				url = nextUrl;
				ImageLoader.request(nextUrl, 1, FrameSet.counter, this);
			}
			setVisible(true);
			// The panel restarts at scale 0.1 before the Fade action runs.
			setScale(0.1F, true, true);
			runAction(new Fade().init(10.0F,500,null,23));
			return true;
		}
		setVisible(false);
		if(avatar != null)
			panel.removeChild(avatar);
		
		return false;
	}
	
	
	@Override
	public final void onImageLoaded(FrameSet image, String id, LoadStatus status)
	{
		// A reply whose id differs from the latest requested url is ignored, so a slow earlier
		// load cannot overwrite the current picture.
		if(id.compareTo(url) != 0)
		{
			return;
		}
		if(image == null)
		{
			return;
		}
		if(avatar != null)
			panel.removeChild(avatar);
		
		// The picture takes the slot frame's size and position, and the frame is then hidden
		// behind it.
		avatar = new Image().init(image);
		avatar.setSize(frame.getWidth(),frame.getHeight(),true,true);
		avatar.setPosition(frame.getX(),frame.getY());
		panel.addChild(avatar);
		frame.setVisible(false);
	}
	
	
	AvatarPanel()
	{
		panel = null;
		frame = null;
		labelX = 0;
		labelWidth = 0;
		nameLabel = null;
		hintLabel = null;
		button = null;
		avatar = null;
		url = "";
	}
	
}
