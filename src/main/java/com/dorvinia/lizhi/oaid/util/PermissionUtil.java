/*
 * Declares a final class in the util package that has no members.
 */
package com.dorvinia.lizhi.oaid.util;

public final class PermissionUtil {

}
