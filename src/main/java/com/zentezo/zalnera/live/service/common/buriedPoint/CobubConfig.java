/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

public class CobubConfig {
}
