/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.misalia;

public final class SdkConstants {
}
