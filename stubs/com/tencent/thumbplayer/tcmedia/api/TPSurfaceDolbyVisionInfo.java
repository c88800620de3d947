/*
 * Stand-in for the ThumbPlayer SDK's TPSurfaceDolbyVisionInfo (com.tencent.thumbplayer.tcmedia, not
 * served): Dolby Vision info as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPSurfaceDolbyVisionInfo {
    public int mProfile;
    public int mLevel;
    public int mBlSignalCompatibilityId;
}
