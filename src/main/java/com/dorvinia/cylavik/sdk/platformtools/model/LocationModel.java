package com.dorvinia.cylavik.sdk.platformtools.model;

/**
 * Has no fields or methods.
 */
public class LocationModel {
}
