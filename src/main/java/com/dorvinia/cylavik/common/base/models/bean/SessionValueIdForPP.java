/*
 * Holds a single integer constant, PP_CROSSCOUNT_ID, whose value is 1000.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class SessionValueIdForPP {
    public static final int PP_CROSSCOUNT_ID = 1000;
}
