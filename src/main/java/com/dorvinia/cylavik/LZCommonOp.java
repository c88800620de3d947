/*
 * Declares LZCommonOp, an empty interface with no methods.
 */
package com.dorvinia.cylavik;

public interface LZCommonOp {
} // LZCommonOp
