/*
 * Empty abstract class declaring no members; only a concrete subclass can be instantiated.
 */
package com.zentezo.component.tekiapm.anr.block;

public abstract class AnrBlockBase {
}
