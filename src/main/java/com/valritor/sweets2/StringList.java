/*
 * List of strings held in StringBox items on top of BoxedStringList's storage.
 */
package com.valritor.sweets2;

class StringList extends BoxedStringList {
   public final StringList init() {
      super.initList();
      return this;
   }

   /**
    * Compares by content, not by reference; a null argument makes compareTo throw.
    */
   public final boolean contains(String value) {
      for(int i = 0; i < this.count; ++i) {
         StringBox box = Arrays.cast(StringBox.class, this.items[i]);
         if (box.value.compareTo(value) == 0) {
            return true;
         }
      }

      return false;
   }

   public final String get(int index) {
      if (this.rangeChecking) {
         this.checkIndex(index);
      }

      StringBox box = Arrays.cast(StringBox.class, this.items[index]);
      return box.value;
   }

   public final boolean add(String value) {
      if (this.count + 1 > Arrays.length(this.items)) {
         this.ensureCapacity(this.count + 1);
      }

      // Capacity was ensured above, so the write at count stays in bounds.
      this.items[this.count] = (new StringBox()).init(value);
      ++this.count;
      ++this.modCount;
      return true;
   }
}
