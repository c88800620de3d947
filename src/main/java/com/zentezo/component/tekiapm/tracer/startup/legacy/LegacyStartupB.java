/*
 * Abstract class with an empty body, so it adds no state or behaviour.
 */
package com.zentezo.component.tekiapm.tracer.startup.legacy;

public abstract class LegacyStartupB {
}
