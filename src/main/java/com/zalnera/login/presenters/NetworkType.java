/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnera.login.presenters;

public class NetworkType {
}
