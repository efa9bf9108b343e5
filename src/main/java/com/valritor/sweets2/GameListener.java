/*
 * Callbacks a game screen uses to open the shop or settings, leave to the menu, and report words.
 */
package com.valritor.sweets2;

interface GameListener {

	public void showShop(boolean open);

	public void leaveToMenu(boolean offerAd);

	public void showSettings(boolean open);

	public void onWordFound(String word, boolean isFinal);

}
