/*
 * Growable array list of Event items that searches by identity and counts each structural change
 * in modCount. reset must run before use, because the initial array is empty; it allocates room
 * for 10. Index checks run only while rangeChecking is on.
 */
package com.valritor.sweets2;

class ObjectList extends AbstractCollection {
   /**
    * Number of slots in use; positions from count upward are unused.
    */
   int count = 0;
   Object[] elements = new Object[0];

   public final ObjectList reset() {
      super.initList();
      this.elements = new Object[10];
      return this;
   }

   public final Event get(int index) {
      if (this.rangeChecking) {
         this.checkIndex(index);
      }

      return Arrays.cast(Event.class, this.elements[index]);
   }

   /**
    * Shifts every later element one place left, then nulls the freed last slot. Removing index 1
    * from [a, b, c, d] gives [a, c, d] with count 3.
    */
   public final Event removeAt(int index) {
      if (this.rangeChecking) {
         this.checkIndex(index);
      }

      Event removed = Arrays.cast(Event.class, this.elements[index]);

      int size;
      while(true) {
         size = this.count;
         if (index >= size - 1) {
            break;
         }

         Object[] items = this.elements;
         int next = index + 1;
         items[index] = items[next];
         index = next;
      }

      this.elements[size - 1] = null;
      this.count = size - 1;
      ++this.modCount;
      return removed;
   }

   /**
    * Nulls the used slots so their items can be collected, but keeps the array's capacity.
    */
   public final void clear() {
      for(int i = 0; i < this.count; ++i) {
         this.elements[i] = null;
      }

      ++this.modCount;
      this.count = 0;
   }

   /**
    * On an empty list this passes -1, which checkIndex reports when range checking is on.
    */
   public final Event removeLast() {
      return this.removeAt(this.count - 1);
   }

   /**
    * Accepts 0 up to count - 1 and reports anything else through Arrays.error.
    */
   public final void checkIndex(int index) {
      if (index < 0 || index >= this.count) {
         Arrays.error("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<"
               + String.valueOf(this.count));
      }
   }

   /**
    * Matches by reference and removes only the first occurrence.
    */
   public final boolean remove(Event item) {
      for(int i = 0; i < this.count; ++i) {
         if (this.elements[i] == item) {
            this.removeAt(i);
            ++this.modCount;
            return true;
         }
      }

      return false;
   }

   public final int size() {
      return this.count;
   }

   public final boolean contains(Event item) {
      for(int i = 0; i < this.count; ++i) {
         if (this.elements[i] == item) {
            return true;
         }
      }

      return false;
   }

   public final void ensureCapacity(int capacity) {
      int current = Arrays.length(this.elements);
      if (capacity > current) {
         // Grows by half plus one, or to the requested size if that is larger: 10 becomes 16, and
         // a request for 40 goes straight to 40.
         int grown = current * 3 / 2 + 1;
         int newSize = grown >= capacity ? grown : capacity;
         this.elements = (Object[])Arrays.resize(this.elements, newSize, Object.class);
         ++this.modCount;
      }
   }

   public final boolean add(Event item) {
      if (this.count + 1 > Arrays.length(this.elements)) {
         this.ensureCapacity(this.count + 1);
      }

      Object[] items = this.elements;
      int index = this.count;
      items[index] = item;
      this.count = index + 1;
      ++this.modCount;
      return true;
   }
}
