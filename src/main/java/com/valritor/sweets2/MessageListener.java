package com.valritor.sweets2;

/**
 * interface for game components that can broadcast a message and be listened-to
 * by client functions
 */
interface MessageListener {
	/**
	 * Called whenever a game object posts an event
	 * 
	 * @param eventData describes what happened
	 * @param source    game object that posted the message
	 */
	public void onEvent(Event eventData, Actor source);
}
