package com.dorvinia.cylavik.permission;

/**
 * The explanation of a permission request, shown before it is asked again (OverlayRequest takes
 * one for the overlay setting).
 */
public interface Rationale<T> {
}
