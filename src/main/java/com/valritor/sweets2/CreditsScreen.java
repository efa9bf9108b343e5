/*
 * Builds a settings dialog with an ok button, an attribution footer and two slider rows that set
 * sound and music volume through Globals.assets. layout must run before any input is handled
 * because it creates both sliders. animateOpen can first reset the sliders from the stored
 * volumes, and handleInput applies slider changes at once. onPressed is reached because createPill
 * gives each slider this screen as its listener, and it saves the volumes.
 */
package com.valritor.sweets2;

class CreditsScreen extends RibbonDialog implements Pressable
{
	PillButton soundSlider;
	PillButton musicSlider;
	
	
	@Override
	public final boolean handleInput()
	{
		// The dialog's own handling runs first, and a true result keeps the sliders from seeing
		// the input.
		if(super.handleInput())
			return true;
		if(soundSlider.isClicked())
		{
			Globals.assets.setSoundVolume(soundSlider.getAmount());
			// Sound is on only while its volume is above zero.
			Globals.assets.setSoundOn(Globals.assets.getSoundVolume() > 0);
			return true;
		}
		else
		if(musicSlider.isClicked())
		{
			Globals.assets.setMusicVolume(musicSlider.getAmount());
			Globals.assets.setMusicOn(Globals.assets.getMusicVolume() > 0 ? true : false);
			// The menu theme plays again only while the music is on.
			if(Globals.assets.isMusicOn())
				Globals.assets.playMusic(AppMain.menuMusic,1);
			
			return true;
		}
		return false;
	}
	
	
	@Override
	public final void onPressed(PillButton button)
	{
		Globals.assets.saveVolumes();
	}
	
	
	@Override
	public final void animateOpen(boolean usePower)
	{
		// Only when usePower is true are the sliders reset to the stored volumes before the
		// opening animation runs.
		if(usePower)
		{
			soundSlider.setAmount(Globals.assets.getSoundVolume());
			musicSlider.setAmount(Globals.assets.getMusicVolume());
		}
		super.animateOpen(usePower);
	}
	
	
	public final CreditsScreen layout(float width, float height, ButtonListener listener, boolean stripFooter)
	{
		super.init(width, height, Localization.settings[Globals.languageId], listener, stripFooter);
		addButton("ok",new Image().init(Globals.imageLoader.load("images/btn_ok.png", "", 1, FrameSet.counter)));
		TextBox text=new TextBox().init("\"Carefree\", Kevin MacLeod (incompetech.com)", Fonts.body, 1, 1, false, false, 0, 0, "");
		// The attribution line is scaled by the smaller of two factors: one fitting the footer
		// width and one making it 6% of the screen unit tall.
		text.setScale(MathUtil.min(footer.getWidth() / text.getWidth(),Screen.getUnit() * 0.06F / text.getHeight()), true, true);
		text.setOrigin(0.5F, 1.0F);
		text.setHighlightFromArray(Color.brown);
		footer.addChild(text);
		// The licence note is 75% of the attribution's height, wraps within the footer width and
		// sits at the footer bottom; the attribution is then placed directly above it.
		TextBox note=new TextBox().init("Licensed under Creative Commons: By Attribution 3.0 http://creativecommons.org/licenses/by/3.0/", Fonts.body, text.getHeight() * 0.75F / Fonts.body.getLineHeight(), 2, false, false, footer.getWidth(), 0, "");
		note.setOrigin(0.5F, 1.0F);
		note.setHighlightFromArray(Color.brown);
		note.setPosition(footer.getWidth() * 0.5F, footer.getHeight());
		footer.addChild(note);
		text.setPosition(footer.getWidth() * 0.5F, footer.getHeight() - note.getHeight());
		// Two slots of panelHeight and three gaps fill panelWidth. For panelWidth 200, panelHeight
		// is 70 and panelGap is (200 - 140) / 3 = 20, so the sound slot spans 20 to 90 and the
		// music slot 110 to 180.
		float panelWidth=text.getPreferredWidth() * 0.9F;
		float panelHeight=panelWidth * 0.35F;
		float panelGap=(panelWidth - panelHeight * 2) / 3;
		float buttonHeight=Screen.getUnit() * 0.085F * 0.75F;
		TextBox soundLabel=new TextBox().init(Localization.soundVolume[Globals.languageId],Fonts.body,1,1,false,false,0,0,"");
		soundLabel.setScale(Screen.getUnit() * 0.035F / soundLabel.getHeight(), true, true);
		soundLabel.setHighlightFromArray(Color.brown);
		soundLabel.setOrigin(0.5F, 0.0F);
		footer.addChild(soundLabel);
		soundSlider = createPill(footer.getWidth(),buttonHeight);
		soundSlider.setOrigin(0,1);
		footer.addChild(soundSlider);
		// The padding splits the slot's spare height evenly: the label's top sits that far below
		// the slot top and the slider's bottom that far above the slot bottom, which centres the
		// pair.
		float soundPadding=(panelHeight - (soundSlider.getHeight() + soundLabel.getHeight())) * 0.5F;
		soundLabel.setPosition(footer.getWidth() * 0.5F,panelGap + soundPadding);
		soundSlider.setPosition(0,panelGap + panelHeight - soundPadding);
		TextBox musicLabel=new TextBox().init(Localization.musicVolume[Globals.languageId],Fonts.body,1,1,false,false,0,0,"");
		musicLabel.setScale(Screen.getUnit() * 0.035F / musicLabel.getHeight(), true, true);
		musicLabel.setHighlightFromArray(Color.brown);
		musicLabel.setOrigin(0.5F, 0.0F);
		footer.addChild(musicLabel);
		musicSlider = createPill(footer.getWidth(),buttonHeight);
		musicSlider.setOrigin(0,1);
		footer.addChild(musicSlider);
		float musicPadding=(panelHeight - (musicSlider.getHeight() + musicLabel.getHeight())) * 0.5F;
		float centerX=footer.getWidth() * 0.5F;
		musicLabel.setPosition(centerX,panelHeight + panelGap * 2 + musicPadding);
		musicSlider.setPosition(0,panelGap * 2 + panelHeight * 2 - musicPadding);
		return this;
	}
	
	
	public final PillButton createPill(float width, float height)
	{
		Node body=new Node().self();
		// The body is width minus height wide and 35% of the height tall, with a brown track at
		// its top and a white cap at its bottom, each 30% of the height.
		body.setSize(width - height, height * 0.35F, true, true);
		Node track=new Panel().init(body.getWidth(),height * 0.3F,height * 0.15F,Color.brown,false);
		track.setOrigin(0.5F,0.0F);
		track.setPosition(body.getWidth() * 0.5F,0.0F);
		body.addChildAt(track, -1);
		Node cap=new Panel().init(body.getWidth(),height * 0.3F,height * 0.15F, Scale.white,false);
		cap.setOrigin(0.5F,1.0F);
		cap.setPosition(body.getWidth() * 0.5F,body.getHeight());
		body.addChild(cap);
		// The red knob image is scaled to the full slider height, and this screen is passed to the
		// PillButton as its listener.
		Node color = new Image().init(Globals.imageLoader.load("images/pill_red.png", "", 1, FrameSet.counter));
		color.setScale(height / color.getHeight(), true, true);
		return new PillButton().init(width, height, body, color, 1, this, color.getHeight() * 0.25F);
	}
	
	
}
