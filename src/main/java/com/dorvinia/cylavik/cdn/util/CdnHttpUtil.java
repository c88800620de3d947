/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.dorvinia.cylavik.cdn.util;

public class CdnHttpUtil {
}
