package com.valritor.sweets2;

// STUB: to be written.
abstract class ImageLoader {
    public static void request(String url, int frames, int flags, Updatable listener) {
    }
}
