package com.valritor.sweets2;

/**
 * The game loop of the app. Built before the save is loaded, it reads nothing of LevelStore then;
 * on its first frame with a laid-out view it shows the first screen: the language menu when no
 * language is saved, else the main menu with that language's puzzles loaded.
 */
class Launcher extends GameLoop {
    boolean started = false;

    public final Launcher create() {
        loadFonts();
        GameState.assets = new AssetStore().load();
        AppMain.serverUrls = new ServerUrls().load(System.getProperty("sweets2.serverUrl", ServerUrls.baseUrl));
        PromoState.instance = new PromoState().load();
        BillingManager billing = new BillingManager().setListener(new PurchaseListener().build());
        ListHolder.instance = billing;
        billing.startBilling();
        billing.queryProducts(LevelStore.getKeys(), 1);
        return this;
    }

    final void loadFonts() {
        BitmapFont names = BitmapFont.create("fonts/noto/noto_medium_white_44_language_names.txt", false);
        Fonts.title = BitmapFont.create("fonts/berlin/berlin_40_blue_stroke.txt", false);
        Fonts.header = BitmapFont.create("fonts/berlin/berlin_40_brown_stroke.txt", false);
        Fonts.defaultFont = Fonts.title;
        Fonts.body = names;
        Fonts.regular = names;
        Fonts.bold = names;
        Fonts.label = names;
        AppMain.statsFont = names;
    }

    /**
     * Reloads what depends on the language: the fonts.
     */
    public final void refresh() {
        loadFonts();
    }

    @Override
    final void update(int dt) {
        if (this.started || Screen.width() <= 0.0f || Screen.height() <= 0.0f) {
            return;
        }
        this.started = true;
        if (GameState.languageId == -1) {
            GameState.setScreen(new LanguageMenu().build(), true, true);
        } else {
            LevelStore.loadPuzzles();
            GameState.setScreen(new MainMenuScreen().buildLayout(), true, true);
        }
    }
}
