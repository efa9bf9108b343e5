package com.valritor.sweets2;

// STUB: to be written.
class LevelSelectScreen extends GameScene {
    public final LevelSelectScreen build() {
        init();
        return this;
    }
}
