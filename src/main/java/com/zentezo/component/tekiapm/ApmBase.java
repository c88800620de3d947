/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package com.zentezo.component.tekiapm;

public abstract class ApmBase {
}
