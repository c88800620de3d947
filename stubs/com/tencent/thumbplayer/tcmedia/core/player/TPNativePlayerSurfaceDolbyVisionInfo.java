/*
 * Stand-in for the ThumbPlayer SDK's TPNativePlayerSurfaceDolbyVisionInfo
 * (com.tencent.thumbplayer.tcmedia, not served): Dolby Vision info of the native player; the app's
 * ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.player;

public class TPNativePlayerSurfaceDolbyVisionInfo {
    public int mProfile;
    public int mLevel;
    public int mBlSignalCompatibilityId;
}
