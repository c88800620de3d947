/*
 * Declares an abstract class that has no fields or methods.
 */
package com.zentezo.component.externalscoped.impl;

public abstract class EmptyBaseB {
}
