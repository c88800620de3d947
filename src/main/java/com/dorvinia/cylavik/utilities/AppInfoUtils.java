/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.dorvinia.cylavik.utilities;

public class AppInfoUtils {

}
