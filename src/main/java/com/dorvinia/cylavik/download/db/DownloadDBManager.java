/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dorvinia.cylavik.download.db;

public class DownloadDBManager {
}
