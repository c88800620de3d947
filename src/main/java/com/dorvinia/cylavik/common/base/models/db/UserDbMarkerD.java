/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.dorvinia.cylavik.common.base.models.db;

public abstract class UserDbMarkerD {
}
