/*
 * Immutable holder for a single String value set at construction.
 */
package com.misalia;

public final class StringHolder {
   public StringHolder(String value) {
      this.value = value;
   }

   public final String value;
}
