/*
 * Integer log levels from 0 (verbose) up to 3 (error), with 4 meaning none.
 */
package com.tellato;

public class DrtcLogger {
    public static final int LEVEL_NONE = 4;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_WARNING = 2;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_VERBOSE = 0;
}
