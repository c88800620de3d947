/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.dorvinia.cylavik.common.base.utils;

public class FPSUtils {
}
