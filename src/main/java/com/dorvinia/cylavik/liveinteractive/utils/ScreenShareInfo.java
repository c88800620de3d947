/*
 * Holds flags for screen sharing audio and video, both off by default.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

public class ScreenShareInfo {

    public ScreenShareInfo(){}

    public boolean audioEnabled = false;
    public boolean videoEnabled = false;
}
