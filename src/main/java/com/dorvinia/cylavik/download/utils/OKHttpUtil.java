/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dorvinia.cylavik.download.utils;

public class OKHttpUtil {
}
