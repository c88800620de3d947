/*
 * Integer codes for whether a voice is published, removed or banned.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class VoiceState {
    public static final int PUBLISHED       = 0;
    public static final int REMOVED         = 1;
    public static final int BANNED          = 2;
}
