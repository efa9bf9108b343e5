/*
 * Builds a square node of the given size with a green circle centred in it and a dark-gray copy
 * set a quarter of the size lower, added with addChildAt at -1. For size 100 the green circle's
 * centre is at (50, 50) and the gray one's at (50, 75).
 */
package com.valritor.sweets2;

class CircleButtonPanel extends Node {
   public final CircleButtonPanel init(float size) {
      super.initNode();
      this.setSize(size, size, true, true);
      Image face = (new Image()).init(Assets.imageLoader.load("nuts_circle_white_256.png", "", 1, FrameSet.counter));
      face.setColor(Color.green);
      face.setSize(size, size, true, true);
      face.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
      this.addChild(face);
      Image shadow = (new Image()).init(Assets.imageLoader.load("nuts_circle_white_256.png", "", 1, FrameSet.counter));
      shadow.setColor(Scale.darkGray);
      shadow.setSize(size, size, true, true);
      shadow.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.75F);
      this.addChildAt(shadow, -1);
      return this;
   }
}
