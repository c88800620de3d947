/*
 * Declares a class with no fields or methods.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

public class PerformanceReportUtil {
}
