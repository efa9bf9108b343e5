package com.valritor.sweets2;

import java.util.ArrayList;

/**
 * A screen: a node that fills the view. The dialogs it holds report opening and closing here;
 * while one is open it takes all input, the newest first.
 */
abstract class GameScene extends Actor {
    ArrayList<RibbonDialog> dialogs = new ArrayList<>();

    @Override
    public GameScene init() {
        setOrigin(0.0f, 0.0f);
        setPosition(0.0f, 0.0f);
        setSize(Screen.width(), Screen.height(), false, false);
        return this;
    }

    /**
     * The height of the safe area, which the layouts measure in.
     */
    public final float getUnit() {
        return Screen.getUnit();
    }

    /**
     * For a scene this is the top of the safe area.
     */
    @Override
    public final float getTop() {
        return Screen.topInset();
    }

    public final float getOffsetY() {
        return getTop();
    }

    public final void addActor(Actor actor) {
        addChild(actor);
    }

    public final void addLayered(Actor actor, int z) {
        addChildAt(actor, z);
    }

    @Override
    public boolean handleInput() {
        if (this.dialogs.isEmpty()) {
            return false;
        }
        this.dialogs.get(this.dialogs.size() - 1).handleInput();
        return true;
    }

    @Override
    public final void onShow(RibbonDialog dialog, int delay) {
        this.dialogs.remove(dialog);
        this.dialogs.add(dialog);
        dialog.setVisible(true);
    }

    @Override
    public final void onHide(RibbonDialog dialog) {
        this.dialogs.remove(dialog);
        dialog.setVisible(false);
    }

    /**
     * An event the scene is done with: its action stops.
     */
    public final void handleEvent(Event event) {
        stopAction(event);
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public boolean onResume() {
        return false;
    }
}
