/*
 * Declares an empty shortcut utility class with no fields or methods.
 */
package com.dorvinia.cylavik.util;

public class ShortCutUtils {
}
