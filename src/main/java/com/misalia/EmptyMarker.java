/*
 * Final class with no members, holding no state or behaviour.
 */
package com.misalia;

public final class EmptyMarker {
}
