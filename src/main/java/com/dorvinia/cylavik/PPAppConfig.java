/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.dorvinia.cylavik;

public class PPAppConfig {
}
