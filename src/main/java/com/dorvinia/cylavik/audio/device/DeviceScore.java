/*
 * Declares a public class with no fields or methods.
 */
package com.dorvinia.cylavik.audio.device;

public class DeviceScore {
}
