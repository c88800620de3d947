/*
 * Declares an empty public class; it has no fields or methods.
 */
package com.dorvinia.cylavik.common.managers;

public class FLoatWindowBuilder  {

}
