/*
 * Immutable holder for a single int value set at construction.
 */
package com.misalia;

public final class IntHolder2 {
   public IntHolder2(int value) {
      this.value = value;
   }

   public final int value;
}
