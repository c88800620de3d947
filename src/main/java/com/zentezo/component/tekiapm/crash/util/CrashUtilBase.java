/*
 * Abstract class declaring no members; only a concrete subclass can be instantiated.
 */
package com.zentezo.component.tekiapm.crash.util;

public abstract class CrashUtilBase {
}
