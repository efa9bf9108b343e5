package com.valritor.sweets2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The apps the game promotes, from the promotion server: <url>list.json, a JSON list of entries
 * {name, title, text, message, package, image, reward}, loaded in the background. The menu panel
 * shows one entry at a time in rotation (currentName...), the install prompt offers one in
 * rotation (isAvailable, getTitle...). An app reported installed is offered no more (kept in the
 * storage). Without a reachable server nothing is offered.
 */
class ServerUrls {
    static String baseUrl = "";
    static final int connectTimeout = 3000;
    static final int readTimeout = 5000;

    String url = "";
    boolean loaded = false;
    List<JsonObject> entries = new ArrayList<>();
    // The entry on show in the menu panel (null = none chosen) and its place in the rotation.
    JsonObject shown = null;
    int shownIndex = -1;
    // The package of the entry last shown; it stays when the choice is dropped.
    String lastPackage = "";
    // The entry of the install prompt and its place in the rotation.
    JsonObject offered = null;
    int offeredIndex = -1;
    // No install prompt for the rest of the session.
    boolean paused = false;
    HashSet<String> installed = new HashSet<>();

    /**
     * Starts loading the list from the server at url (ending in "/").
     */
    public final ServerUrls load(String url) {
        this.url = url == null ? "" : url.length() > 0 && !url.endsWith("/") ? url + "/" : url;
        Identity storage = GameState.storage;
        if (storage != null) {
            for (String pkg : storage.getString("promoInstalled", "").split("\n")) {
                if (pkg.length() > 0) {
                    this.installed.add(pkg);
                }
            }
        }
        if (this.url.length() == 0) {
            return this;
        }
        String address = this.url + "list.json";
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            List<JsonObject> list = null;
            try {
                list = parse(new String(fetch(address), StandardCharsets.UTF_8), address);
            } catch (Exception e) {
                AppConstants.logError("promotions not loaded from " + address + ": " + e);
            }
            List<JsonObject> result = list;
            if (result != null) {
                main.post(() -> {
                    this.entries = result;
                    this.loaded = true;
                });
            }
        }, "promotions");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /**
     * The entries of the list with a name and a package; image addresses are made absolute.
     */
    static List<JsonObject> parse(String text, String address) throws IOException {
        Object value = AssetPath.parse(text);
        List<JsonObject> list = new ArrayList<>();
        if (!(value instanceof ConfigArray)) {
            return list;
        }
        ValueList items = ((ConfigArray) value).items;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (!(item instanceof JsonObject)) {
                continue;
            }
            JsonObject entry = (JsonObject) item;
            if (entry.getString("name", "").length() == 0 || entry.getString("package", "").length() == 0) {
                continue;
            }
            String image = entry.getString("image", "");
            if (image.length() > 0) {
                entry.putString("image", new URL(new URL(address), image).toString());
            }
            list.add(entry);
        }
        return list;
    }

    /**
     * The body of a GET of address.
     */
    static byte[] fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return AppConstants.readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    final boolean isOffered(JsonObject entry) {
        return entry != null && !this.installed.contains(entry.getString("package", ""));
    }

    /**
     * The index of the next entry still offered after index, in rotation; -1 when none is.
     */
    final int nextIndex(int index) {
        int count = this.entries.size();
        for (int step = 1; step <= count; step++) {
            int i = ((index + step) % count + count) % count;
            if (isOffered(this.entries.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True once the list is loaded and has an entry to offer.
     */
    public final boolean isComplete() {
        return this.loaded && nextIndex(-1) >= 0;
    }

    /**
     * The entry on show in the menu panel, choosing the next one when none is chosen.
     */
    final JsonObject showing() {
        if (!this.loaded) {
            return null;
        }
        if (!isOffered(this.shown)) {
            int i = nextIndex(this.shownIndex);
            this.shown = i >= 0 ? this.entries.get(i) : null;
            if (i >= 0) {
                this.shownIndex = i;
                this.lastPackage = this.shown.getString("package", "");
            }
        }
        return this.shown;
    }

    public final String currentName() {
        JsonObject entry = showing();
        return entry != null ? entry.getString("name", "") : "";
    }

    public final String currentText() {
        JsonObject entry = showing();
        return entry != null ? entry.getString("text", "") : "";
    }

    /**
     * The image address of the entry on show.
     */
    public final String nextUrl() {
        JsonObject entry = showing();
        return entry != null ? entry.getString("image", "") : "";
    }

    /**
     * The package of the entry last shown.
     */
    public final String peekWord() {
        return this.lastPackage;
    }

    /**
     * Drops the entry on show, so the next one shows.
     */
    public final void clearSelection() {
        this.shown = null;
    }

    /**
     * Chooses the next entry for the install prompt; false when there is none or the prompt is
     * paused.
     */
    public final boolean isAvailable() {
        if (this.paused || !this.loaded) {
            return false;
        }
        int i = nextIndex(this.offeredIndex);
        this.offered = i >= 0 ? this.entries.get(i) : null;
        if (i >= 0) {
            this.offeredIndex = i;
        }
        return this.offered != null;
    }

    public final String getTitle() {
        return this.offered != null ? this.offered.getString("title", "") : "";
    }

    public final String getMessage() {
        return this.offered != null ? this.offered.getString("message", "") : "";
    }

    /**
     * The coins the prompt's entry gives for an install.
     */
    public final int getReward() {
        return this.offered != null ? this.offered.getInt("reward", 0) : 0;
    }

    public final String getPackageName() {
        return this.offered != null ? this.offered.getString("package", "") : "";
    }

    /**
     * Reports the install of the prompt's entry to the server; it is offered no more.
     */
    public final void registerInstall() {
        if (this.offered == null) {
            return;
        }
        String pkg = this.offered.getString("package", "");
        this.installed.add(pkg);
        Identity storage = GameState.storage;
        if (storage != null) {
            StringBuilder packages = new StringBuilder();
            for (String name : this.installed) {
                packages.append(name).append('\n');
            }
            storage.putString("promoInstalled", packages.toString());
            storage.write(false);
        }
        if (this.url.length() == 0) {
            return;
        }
        Thread thread = new Thread(() -> {
            try {
                fetch(this.url + "install?package=" + URLEncoder.encode(pkg, "UTF-8"));
            } catch (IOException e) {
                AppConstants.logError("install of " + pkg + " not reported to " + this.url + ": " + e);
            }
        }, "promotions");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * No install prompt for the rest of the session.
     */
    public final void pause() {
        this.paused = true;
    }
}
