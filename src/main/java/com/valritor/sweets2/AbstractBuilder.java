/*
 * Base for builder types whose final build() hands back the same object.
 */
package com.valritor.sweets2;

abstract class AbstractBuilder {
   public final AbstractBuilder build() {
      return this;
   }
}
