/*
 * Names seven network ratings as ints from 0 to 6. The higher values run from Excellent down to
 * Down, with Unknow kept at 0.
 */
package com.tellato;

public class NetWorkStatus {
    public final static int Unknow = 0;
    public final static int Excellent = 1;
    public final static int Good = 2;
    public final static int Poor = 3;
    public final static int Bad = 4;
    public final static int VeryBad = 5;
    public final static int Down = 6;
}
