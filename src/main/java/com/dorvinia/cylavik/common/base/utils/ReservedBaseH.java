/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dorvinia.cylavik.common.base.utils;

public abstract class ReservedBaseH {
}
