/*
 * Integer codes compared against StatusInfo.statusType; UserStatus looks up BANNED_TALK and KICKED
 * entries.
 */
package com.dorvinia.cylavik.livebusiness.common.base.bean;

public class UserStatusType {
    public static final int NORMAL = 0;
    public static final int BANNED_TALK = 1;            //被禁言
    public static final int KICKED = 2;                    //被踢
}
