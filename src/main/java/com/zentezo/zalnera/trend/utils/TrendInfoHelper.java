/*
 * Declares an empty helper class with no fields or methods.
 */
package com.zentezo.zalnera.trend.utils;

public class TrendInfoHelper {

}
