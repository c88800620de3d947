/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.zentezo.zalnera.live.service.common.utils;

public abstract class CommonUtilsBaseI {

}
