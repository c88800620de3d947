/*
 * Declares a public class with no fields or methods.
 */
package com.dorvinia.cylavik.liveinteractive.idl;

public class IDLConstant {
}
