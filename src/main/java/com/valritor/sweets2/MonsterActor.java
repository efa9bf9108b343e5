/*
 * Drives a monster puppet that walks between fixed waypoints through a small state machine.
 * startMove sends it to a point and sets state 1. Each finished action calls onEvent, which moves
 * through a pose (state 1), a satisfied reaction with a sound (state 2), a walk to a random
 * waypoint (state 3) and a return to idle (state 4 to 0). Each timed step starts the next one.
 * setAsleep changes the puppet only between its states 1 and 2.
 */
package com.valritor.sweets2;

class MonsterActor extends Node implements MessageListener {
   /**
    * Needs at least two entries: init places the actor at the first one and measures the first leg
    * as the speed reference.
    */
   Point[] waypoints = new Point[0];
   MascotActor mascot = null;
   /**
    * Distance between the first two waypoints, used to scale walk durations; it is not a time.
    */
   float travelTime = 0.0F;
   int state = 0;

   public final MonsterActor init(float size, Point[] waypoints) {
      super.initNode();
      this.waypoints = waypoints;
      this.setSize(size, size, true, true);
      this.setAnchor(0.5F, 1.0F);
      Point start = waypoints[0];
      this.setPosition(start.x, start.y);
      this.mascot = new MascotActor().loadPuppets("images/monster/monster.txt", this.getWidth(), size);
      this.mascot.setAnchor(0.5F, 1.0F);
      this.mascot.setPosition(this.getWidth() * 0.5F, size);
      this.addChild(this.mascot);
      this.mascot.setState(2);
      Point first = waypoints[0];
      Point second = waypoints[1];
      this.travelTime = Geometry.distance(first.x, first.y, second.x, second.y);
      return this;
   }

   @Override
   public final void onEvent(Event action, Actor node) {
      int current = this.state;
      if (current == 1) {
         this.mascot.setState(3);
         this.state = 2;
         this.runAction(new ActionEvent().init(500, 0, this, false));
      } else if (current == 2) {
         this.mascot.playSatisfied(500);
         this.state = 3;
         this.runAction(new ActionEvent().init(500, 0, this, false));
         Assets.assets.play(4, -1, 1.0F);
      } else if (current == 3) {
         Point[] points = this.waypoints;
         Point target = points[(int)AdIds.randomUpTo(Arrays.length(points))];
         // Duration grows with distance measured against the first leg: a target 60 away with a
         // first leg of 100 gives 60 / 100 / 0.3 * 1000 = 2000 ms.
         int duration = (int)(Geometry.distance(target.x, target.y, this.getX(), this.getY()) / this.travelTime / 0.3F * 1000.0F);
         this.runAction(new MoveAction().start(target.x, target.y, duration, this, 3, -1));
         // The sign of the x difference gives the facing, +1 or -1; when the x values are equal, 0
         // / 0 is NaN, which casts to 0.
         this.mascot.startWalking(duration, (int)((target.x - this.getX()) / MathUtil.abs(target.x - this.getX())));
         this.state = 4;
      } else if (current == 4) {
         this.mascot.setState(2);
         this.state = 0;
      }
   }

   /**
    * Cancels running actions first, so no earlier chain of steps calls onEvent, and restarts the
    * sequence at state 1. Half a second is kept back for the pause that follows, so 1.5 seconds
    * walks for 1000 ms.
    */
   public final void startMove(float x, float y, float seconds) {
      this.stopActions();
      this.state = 1;
      int duration = (int)(seconds * 1000.0F - 500.0F);
      this.runAction(new MoveAction().start(x, y + this.getHeight(), duration, this, 3, -1));
      this.mascot.startWalking(duration, (int)((x - this.getX()) / MathUtil.abs(x - this.getX())));
   }

   public final void shakeHead() {
      this.mascot.playPokeReaction();
   }

   /**
    * Sleeps only from puppet state "2" and wakes only from "1"; any other state is left alone.
    */
   public final void setAsleep(boolean asleep) {
      if (asleep) {
         if (this.mascot.getState().compareTo("2") != 0) {
            return;
         }

         this.mascot.setState(1);
      } else {
         if (this.mascot.getState().compareTo("1") != 0) {
            return;
         }

         this.mascot.setState(2);
      }
   }

   /**
    * The centre of the puppet's head in this actor's parent, where the sleeping monster's Z's
    * rise from.
    */
   public final Point getHead() {
      Actor head = this.mascot.activePuppet != null ? this.mascot.activePuppet.idCounter.find("head") : null;
      Point p = head != null ? head.localToGlobal(head.getWidth() * 0.5F, head.getHeight() * 0.5F)
            : this.localToGlobal(this.getWidth() * 0.5F, 0.0F);
      return this.parent != null ? this.parent.toLocal(p.x, p.y) : p;
   }

   /**
    * Each of these accessors recomputes the whole head position.
    */
   public final float getHeadX() {
      return this.getHead().x;
   }

   public final float getHeadY() {
      return this.getHead().y;
   }
}
