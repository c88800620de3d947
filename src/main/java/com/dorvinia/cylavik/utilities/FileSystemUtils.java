/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dorvinia.cylavik.utilities;

public class FileSystemUtils {
}
