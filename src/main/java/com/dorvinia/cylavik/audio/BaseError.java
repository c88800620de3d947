/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvinia.cylavik.audio;

public class BaseError {}
