/*
 * Holds two shared zero-length arrays, one of int and one of Object.
 */
package com.misalia;

public abstract class ContainerHelpers {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
}
