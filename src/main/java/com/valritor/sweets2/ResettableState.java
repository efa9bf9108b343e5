/*
 * Base state object with an index and a dirty flag, reset by running initObject again.
 */
package com.valritor.sweets2;

abstract class ResettableState extends BaseObject {
   int index = 0;
   boolean dirty = false;

   public final ResettableState reset() {
      super.initObject();
      return this;
   }
}
