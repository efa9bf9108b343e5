/*
 * Computes an elastic ease value for a time within a duration: it returns start at time 0 and
 * start + change at the end, with a decaying sine offset in between.
 */
package com.valritor.sweets2;

/**
 * Elastic easing using the period and amplitude shared in Easing.
 */
class ElasticEasing implements EasingFunction {
   public final ElasticEasing getInstance() {
      return this;
   }

   @Override
   public final float ease(float time, float start, float change, float duration) {
      if (time == 0.0F) {
         return start;
      }

      float progress = time / duration;
      if (progress == 1.0F) {
         return start + change;
      }

      // The default period is written back to the shared Easing field, so it stays in effect for
      // later calls; a duration of 1000 gives 300.
      if (Easing.period == 0.0F) {
         Easing.period = 0.3F * duration;
      }

      float amplitude = Easing.amplitude;
      float shift;
      // An amplitude of 0 or one below |change| is replaced by change itself and kept. A later
      // call with change 30, after one with change 50, therefore takes the asin branch.
      if (amplitude != 0.0F && !(amplitude < MathUtil.abs(change))) {
         float cycle = Easing.period / 6.2831855F;
         double angle = Math.asin(change / Easing.amplitude);
         shift = cycle * (float)(angle * Arrays.RAD_TO_DEG);
      } else {
         Easing.amplitude = change;
         shift = Easing.period / 4.0F;
      }

      // The 2^(-10 * progress) factor damps the swing; at progress 0.5 it is 1/32.
      return Easing.amplitude * (float)Math.pow(2.0, -10.0F * progress)
            * (float)Math.sin((progress * duration - shift) * 6.2831855F / Easing.period * Arrays.DEG_TO_RAD) + change + start;
   }
}
