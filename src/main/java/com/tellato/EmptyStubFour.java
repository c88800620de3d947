/*
 * Declares an abstract class with no members; it cannot be instantiated directly.
 */
package com.tellato;

public abstract class EmptyStubFour {
}
