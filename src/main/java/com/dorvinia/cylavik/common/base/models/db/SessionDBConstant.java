/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.dorvinia.cylavik.common.base.models.db;

public class SessionDBConstant {
}
