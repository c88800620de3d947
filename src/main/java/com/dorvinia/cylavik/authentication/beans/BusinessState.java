/*
 * Empty marker type with no fields or behaviour.
 */
package com.dorvinia.cylavik.authentication.beans;

public class BusinessState {

}
