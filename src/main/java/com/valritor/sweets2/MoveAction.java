/*
 * Moves an actor over a fixed duration. begin records the start point and zeroes the clock, update
 * adds dt and places the actor at the eased position, and act reports done once elapsed reaches
 * duration. When done, act snaps the actor to the exact target, hands the chained next action to
 * the owner and then notifies the listener.
 */
package com.valritor.sweets2;

/**
 * Moves an actor from its position at begin() to the target, easing each axis separately. easeX
 * and easeY hold the easing kinds passed to Easing.ease.
 */
class MoveAction extends Event {
    float targetX = 0.0f;
    float targetY = 0.0f;
    int duration = 0;
    MessageListener listener = null;
    int easeX = 0;
    int easeY = 0;
    int elapsed = 0;
    float beginX = 0.0f;
    float beginY = 0.0f;

    MoveAction() {
    }

    @Override
    public final void update(Actor a, int dt) {
        this.elapsed += dt;
        // Each axis eases from its begin value by the change (target minus begin) over duration.
        // elapsed may pass duration here, and act corrects that by snapping to the target.
        a.setPosition(Easing.ease(this.easeX, this.elapsed, this.beginX, this.targetX - this.beginX, this.duration), Easing.ease(this.easeY, this.elapsed, this.beginY, this.targetY - this.beginY, this.duration));
    }

    @Override
    public final boolean act(Actor actor, int dt) {
        if (this.elapsed < this.duration) {
            return false;
        }
        actor.setPosition(this.targetX, this.targetY);
        if (getNext() != null) {
            getOwner().runAction(getNext());
        }
        if (this.listener != null) {
            this.listener.onEvent(this, actor);
        }
        return true;
    }

    @Override
    public final void begin(Actor a) {
        this.elapsed = 0;
        this.beginX = a.getX();
        this.beginY = a.getY();
    }

    public final MoveAction start(float x, float y, int duration, MessageListener listener, int easeX, int easeY) {
        // Resets the Event base first, so the same object can be reused for a new move.
        super.reset();
        setup(x, y, duration, listener, easeX, easeY);
        return this;
    }

    public final void setup(float x, float y, int duration, MessageListener listener, int easeX, int easeY) {
        this.targetX = x;
        this.targetY = y;
        this.duration = duration;
        this.listener = listener;
        this.easeX = easeX;
        this.easeY = easeY;
        // -1 reuses the horizontal easing for the vertical axis.
        if (this.easeY == -1) {
            this.easeY = easeX;
        }
        this.finished = false;
    }
}
