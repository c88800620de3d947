/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.dorvinia.cylavik.plugin.imagepicker.utils;

public class CropUtil {
}
