/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvinia.cylavik.authentication.network;

public final class OP {
}
