/*
 * Holds the platform line separator, or "\n" when none is set.
 */
package com.dorvinia.cylavik.lzlogan.common;

public class LogzConstant {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
}
