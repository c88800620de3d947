/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.dorvinia.cylavik.views;

public abstract class AbstractViewBase {
}
