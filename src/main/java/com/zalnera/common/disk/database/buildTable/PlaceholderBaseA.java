/*
 * Declares an abstract class with no members of its own.
 */
package com.zalnera.common.disk.database.buildTable;

public abstract class PlaceholderBaseA {

}
