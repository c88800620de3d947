/*
 * Declares a final class that holds no fields, constructors or methods.
 */
package com.dorvinia.lizhi.oaid;

public final class DeviceIdentificationManger {

}
