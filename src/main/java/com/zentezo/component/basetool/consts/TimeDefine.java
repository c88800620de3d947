/*
 * Holds time spans as long millisecond counts, except ONE_DAY_IN_SECOND, which counts seconds.
 */
package com.zentezo.component.basetool.consts;

public class TimeDefine {

    /**
     * The 1000L turns the product into long arithmetic before it grows large. 365*24*60 is 525,600
     * as an int, times 1000L gives 525,600,000, and times 60 gives 31,536,000,000, which is above
     * the int maximum of 2,147,483,647.
     */
    public static final long ONE_YEAR = 365 * 24 * 60 * 1000L *60;
    public static final long SEVEN_DAY = 7 * 24 * 60 * 1000L *60;
    public static final long ONE_DAY = 24 * 60 * 1000L *60;
    public static final long ONE_HOUR = 60 * 1000L *60;
    public static final long ONE_MINUTE = 1000L *60;
    public static final long SIX_HOURS = 6 * 60 * 1000L *60;
    /**
     * 24*60*60 = 86,400 seconds, computed in int arithmetic and then widened to long.
     */
    public static final long ONE_DAY_IN_SECOND = 24*60*60;

}
