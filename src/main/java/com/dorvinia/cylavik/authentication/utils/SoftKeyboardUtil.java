/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dorvinia.cylavik.authentication.utils;

public class SoftKeyboardUtil {

}
