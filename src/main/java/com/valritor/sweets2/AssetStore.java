package com.valritor.sweets2;

// STUB: to be written.
class AssetStore {
    public final AssetStore load() {
        return this;
    }

    public final void play(int id, int channel, float pitch) {
    }

    public final void playSound(int id, int channel, float pitch) {
        play(id, channel, pitch);
    }

    public final void playMusic(int id, float volume) {
    }

    public final void playMusic(String name, int loop) {
    }

    public final float pitchFor(int index) {
        return 1.0f;
    }

    public final int getCount() {
        return 0;
    }

    public final void add(int volume) {
    }

    public final void setActive(boolean on) {
    }

    public final int getTotal() {
        return 0;
    }

    public final void subtract(int volume) {
    }

    public final void setFlag(boolean on) {
    }

    public final boolean isFull() {
        return false;
    }

    public final void reset() {
    }
}
