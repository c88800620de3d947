/*
 * Declares an empty public class IOCloseUtils with no members.
 */
package com.dorvinia.cylavik.sdk.platformtools;

public class IOCloseUtils
{
}
