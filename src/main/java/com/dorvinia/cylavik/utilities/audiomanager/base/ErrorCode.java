/*
 * Declares an empty class with no members.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

public class ErrorCode {
}
