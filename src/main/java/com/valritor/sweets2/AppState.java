package com.valritor.sweets2;

// STUB: to be written.
class AppState {
    public final void schedule(int slot, int days, int hours, int minutes, int seconds, String title, String text, boolean sound) {
    }

    public final void cancel(int slot) {
    }
}
