package com.valritor.sweets2;

/**
 * The base of actions. A node runs its actions every frame: update advances one, act says
 * whether it is done. setNext chains another action to start on a node when this one ends.
 */
abstract class Event {
    Event next = null;
    Actor owner = null;
    boolean finished = false;

    public final Event reset() {
        this.finished = false;
        return this;
    }

    public void begin(Actor a) {
    }

    public void update(Actor a, int dt) {
    }

    public boolean act(Actor a, int dt) {
        return true;
    }

    public final void setNext(Event next, Actor node) {
        this.next = next;
        this.owner = node;
    }

    public final Event getNext() {
        return this.next;
    }

    public final Actor getOwner() {
        return this.owner;
    }

    /**
     * Ends the action: the chained one starts and the listener is told.
     */
    final void complete(Actor a, MessageListener listener) {
        this.finished = true;
        if (this.next != null) {
            this.owner.runAction(this.next);
        }
        if (listener != null) {
            listener.onEvent(this, a);
        }
    }
}
