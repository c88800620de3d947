/*
 * An empty abstract class, declaring no fields, constructors or methods.
 */
package com.tellato.device;

public abstract class DeviceScoreMarkerC {}
