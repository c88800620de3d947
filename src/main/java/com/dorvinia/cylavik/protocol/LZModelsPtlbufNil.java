/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvinia.cylavik.protocol;

public final class LZModelsPtlbufNil {
}
