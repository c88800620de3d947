/*
 * Empty abstract class with no fields or methods for subclasses to inherit.
 */
package com.zentezo.zalnera.live.component.common.activity;

public abstract class AbstractActivityStub {
}
