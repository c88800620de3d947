/*
 * Declares a public class with no members of its own.
 */
package com.dorvinia.cylavik.cdn.checker;

public class CdnDNSList {
}
