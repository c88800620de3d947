/*
 * Empty abstract class with no members, fields or behavior declared.
 */
package com.misalia;

public abstract class AbstractStubC3 {
}
