/*
 * Static app-wide state: language selection, storage, scene and current screen, asset helpers and
 * sound flags. It also has helpers for switching screens, reading language labels, the current
 * date and asset text. setScreen wraps a screen switch between pausing and resuming the shared
 * scene. languageId indexes the parallel languageNames and languageCodes arrays, and an id out of
 * range yields an empty label.
 */
package com.valritor.sweets2;

abstract class GameState {
    static int languageId;
    static String[] languageNames;
    static Identity storage;
    static GameLoop scene;
    static Preferences imageLoader;
    static AssetStore assets;
    static int cellSize;
    static int framesPerSecond;
    static GameScene currentScreen;
    static AnimationFactory musicPlayer;
    static String[] languageCodes;
    static float scale;
    static boolean soundOn;
    static boolean musicOn;

    /**
     * Order: pause the scene, optionally call onExit on the old screen, swap, optionally call
     * onEnter on the new one, then resume. With dispose false the old screen gets no onExit.
     */
    public static void setScreen(GameScene next, boolean enter, boolean dispose) {
        GameLoop currentScene = scene;
        if (currentScene != null) {
            currentScene.pause(false);
        }
        if (dispose) {
            GameScene currentScreen = GameState.currentScreen;
            if (currentScreen != null) {
                currentScreen.onExit();
            }
        }
        GameState.currentScreen = next;
        if (enter) {
            next.onEnter();
        }
        // scene is read again instead of reusing the local, so the scene current after onExit and
        // onEnter is the one resumed.
        currentScene = scene;
        if (currentScene != null) {
            currentScene.resume(false);
        }
    }

    /**
     * full picks the long name over the short code. An id outside the array, such as -1 before a
     * language is set, gives "".
     */
    public static String getLanguageLabel(boolean full) {
        String text = AppConstants.defaultText;
        String[] labels = full ? languageNames : languageCodes;
        int index = languageId;
        if (index >= 0 && index < AppConstants.length(labels)) {
            return labels[languageId];
        }
        return "";
    }

    /**
     * The date and time now as year, month, day, hour, minute, second, millisecond, the order
     * DateTime.setFromArray reads.
     */
    public static int[] currentDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Calendar months start at 0, hence +1: March comes out as 3.
        return new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH),
                c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), c.get(java.util.Calendar.SECOND), c.get(java.util.Calendar.MILLISECOND)};
    }

    /**
     * A text file from the app's assets, "" when it is missing.
     */
    public static String loadText(String path) {
        // Try-with-resources closes the stream whether the read succeeds or not.
        try (java.io.InputStream in = AndroidGame.instance.activity.getAssets().open(path)) {
            return new String(AppConstants.readAll(in), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * The width screens are laid out at.
     */
    public static float getBaseWidth() {
        return Screen.width();
    }
}
