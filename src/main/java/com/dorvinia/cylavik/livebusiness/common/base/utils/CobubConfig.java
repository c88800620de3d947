/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.dorvinia.cylavik.livebusiness.common.base.utils;

public class CobubConfig {
}
