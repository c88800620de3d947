/*
 * Empty abstract class: it declares no fields, methods or constructors.
 */
package com.zentezo.walrus.snapshot;

public abstract class SnapshotMarker {
}
