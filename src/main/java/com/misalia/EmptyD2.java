/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.misalia;

public final class EmptyD2 {
}
