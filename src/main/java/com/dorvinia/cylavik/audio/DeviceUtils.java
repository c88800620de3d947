/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dorvinia.cylavik.audio;

public class DeviceUtils {

}
