/*
 * Immutable holder for a single int value set once at construction.
 */
package com.misalia;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
