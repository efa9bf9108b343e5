/*
 * Base game activity that passes each lifecycle, result, saved-state and new-intent callback on to
 * every handler in the host's handler list, after the platform's own super call where one is made.
 * Back presses become key events for the game instead of the default handling. Window focus drives
 * pausing: gaining focus resumes the surface and then the game, and losing it suspends the game
 * and then pauses the surface. Both host and surfaceView must be assigned before the first
 * callback arrives, because every method here dereferences one of them without a check.
 */
package com.valritor.sweets2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.List;

abstract class BaseActivity extends Activity {
   /**
    * Game host owning the handler list and the key-event queue that every callback below relies
    * on.
    */
   AndroidGame host;
   GameSurface surfaceView;

   @Override
   public void onStart() {
      super.onStart();
      // The handler list is cast without a check, so an element that is not an ActivityHandler
      // fails in this loop with a ClassCastException.
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onStart();
      }

   }

   @Override
   public void onRestart() {
      super.onRestart();
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onRestart();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onResume();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onPause();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onStop();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onDestroy();
      }

   }

   /**
    * Posts each of two codes as event type 1 and then type 2, and skips super so the platform does
    * not finish the activity.
    */
   @Override
   public void onBackPressed() {
      this.host.postKeyEvent(1, 27);
      this.host.postKeyEvent(2, 27);
      this.host.postKeyEvent(1, 416);
      this.host.postKeyEvent(2, 416);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   protected void onSaveInstanceState(Bundle state) {
      super.onSaveInstanceState(state);
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onSaveInstanceState(state);
      }

   }

   /**
    * The order mirrors itself: the surface is running before the game resumes, and the game is
    * suspended before the surface stops.
    */
   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      if (hasFocus) {
         this.surfaceView.onResume();
         this.host.resumeGame();
      } else {
         this.host.suspendGame();
         this.surfaceView.onPause();
      }

   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      for (ActivityHandler handler : (List<ActivityHandler>) this.host.handlers) {
         handler.onNewIntent(intent);
      }

   }

   public abstract static class GameSurface extends AndroidGame.GameView {
      public GameSurface(Context context, AttributeSet attributes) {
         super(context, attributes);
      }
   }
}
