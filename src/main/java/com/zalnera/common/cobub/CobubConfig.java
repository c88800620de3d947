/*
 * Declares an empty public class with no fields, settings or methods.
 */
package com.zalnera.common.cobub;

public class CobubConfig {
}
