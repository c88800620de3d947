/*
 * Declares an empty singleton object that holds no state or behaviour.
 */
package com.zentezo.zalnera.trend.cobub

object TrendCobubUtils
