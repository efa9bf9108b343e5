package com.valritor.sweets2;

// STUB: to be written.
class ServerUrls {
    static String baseUrl;

    public final ServerUrls load(String url) {
        return this;
    }

    public final boolean isComplete() {
        return false;
    }

    public final String currentName() {
        return "";
    }

    public final String currentText() {
        return "";
    }

    public final String nextUrl() {
        return "";
    }

    public final String peekWord() {
        return "";
    }

    public final void clearSelection() {
    }

    public final boolean isAvailable() {
        return false;
    }

    public final String getTitle() {
        return "";
    }

    public final String getMessage() {
        return "";
    }

    public final int getReward() {
        return 0;
    }

    public final String getPackageName() {
        return "";
    }

    public final void registerInstall() {
    }

    public final void pause() {
    }
}
