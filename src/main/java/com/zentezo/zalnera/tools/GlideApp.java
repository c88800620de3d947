/*
 * Declares an empty final class; it has no members and does nothing.
 */
package com.zentezo.zalnera.tools;

public final class GlideApp {
}
