/*
 * Declares an empty abstract class with no members of its own.
 */
package com.tellato.utilities;

public abstract class ReservedAbstractB {
}
