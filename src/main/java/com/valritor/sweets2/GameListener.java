package com.valritor.sweets2;

interface GameListener {

	public void onSoundToggle(boolean enabled);

	public void onMusicToggle(boolean enabled);

	public void onPauseToggle(boolean enabled);

	public void onWordFound(String word, boolean isFinal);

}
