/*
 * Empty marker interface. Implementing it adds a type to check for, not any methods.
 */
package com.dorvinia.cylavik.common.base.listeners;

public interface NavbarActivityInterface {

}
