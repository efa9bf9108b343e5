package com.valritor.sweets2;

/**
 * One frame: the input of the frame, then the current screen's handleInput, then the actions of
 * every node of the screen. The host calls frame GameState.framesPerSecond times a second and draws
 * after it. The back flag is raised for the frame in which Android's back key came.
 */
abstract class GameLoop {
    boolean backPressed = false;
    boolean paused = false;
    int lastTime = 0;

    /**
     * While paused no frame runs; resuming starts the frame clock again, so the time spent paused
     * is not passed to the actions.
     */
    public final void pause(boolean hard) {
        this.paused = true;
    }

    public final void resume(boolean hard) {
        this.paused = false;
        this.lastTime = Clock.millis();
    }

    /**
     * Whether Android's back key was pressed in this frame: peek leaves the flag, otherwise it is
     * taken.
     */
    public final boolean takeBackPress(boolean peek) {
        boolean pressed = this.backPressed;
        if (!peek) {
            this.backPressed = false;
        }
        return pressed;
    }

    /**
     * Leaves the app.
     */
    public final void dismiss() {
        AndroidGame.instance.activity.finish();
    }

    public final void frame() {
        int now = Clock.millis();
        int dt = now - this.lastTime;
        this.lastTime = now;
        if (this.paused) {
            return;
        }
        Input.update();
        update(dt);
        GameScene screen = GameState.currentScreen;
        if (screen != null) {
            screen.handleInput();
            screen = GameState.currentScreen;
            screen.update(dt);
        }
    }

    /**
     * The loop's own work for the frame, before the screen's.
     */
    void update(int dt) {
    }
}
