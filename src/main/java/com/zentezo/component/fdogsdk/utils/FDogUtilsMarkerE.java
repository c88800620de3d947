/*
 * An empty abstract class that adds no state or behavior.
 */
package com.zentezo.component.fdogsdk.utils;

public abstract class FDogUtilsMarkerE {
}
