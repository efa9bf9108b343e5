package com.valritor.sweets2;

import android.content.Intent;
import android.os.Bundle;

/**
 * A part of the game that follows the activity's lifecycle; it overrides the callbacks it needs.
 */
interface ActivityHandler {
    default void onStart() {
    }

    default void onRestart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onSaveInstanceState(Bundle state) {
    }

    default void onNewIntent(Intent intent) {
    }
}
