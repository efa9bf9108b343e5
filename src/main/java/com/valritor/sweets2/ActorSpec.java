/*
 * Abstract type that reports whether it is ready and creates a Node actor.
 */
package com.valritor.sweets2;

abstract class ActorSpec {
    public final ActorSpec asSelf() {
        return this;
    }

    public abstract boolean isReady();

    public abstract Node createActor();
}
