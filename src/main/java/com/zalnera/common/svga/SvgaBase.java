/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.zalnera.common.svga;

public abstract class SvgaBase {
}
