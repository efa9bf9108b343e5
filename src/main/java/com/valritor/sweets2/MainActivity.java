package com.valritor.sweets2;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

/**
 * The game's activity: creates the host and the view, resets the game (AppMain.init), starts it
 * (AppMain.start) and the loop.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.host = new AndroidGame(this);
        setContentView(R.layout.main);
        this.surfaceView = findViewById(R.id.surface);
        this.host.view = this.surfaceView;
        AppMain.init();
        AppMain.start();
        this.host.resumeGame();
    }

    /**
     * The game view as the layout names it.
     */
    public static class Surface extends GameSurface {
        public Surface(Context context, AttributeSet attributes) {
            super(context, attributes);
        }
    }
}
