/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.dorvinia.cylavik.protocol;

public final class LZSNSBusinessPtlbuf {}
