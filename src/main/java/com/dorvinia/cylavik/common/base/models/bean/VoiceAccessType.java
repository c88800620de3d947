/*
 * Integer codes for a voice's access type, tested as bits elsewhere.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class VoiceAccessType
{
    public static final int NORMAL = 0;//正常
    public static final int COPYRIGHT = 1;//受版权保护
    public static final int NEED_PAY = 2; //需要付费
}
