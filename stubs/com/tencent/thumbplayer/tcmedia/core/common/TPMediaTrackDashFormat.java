/*
 * Stand-in for the ThumbPlayer SDK's TPMediaTrackDashFormat (com.tencent.thumbplayer.tcmedia, not
 * served): DASH track format of the native player; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

public class TPMediaTrackDashFormat {
    public String representationId;
    public String codecs;
    public String mimeType;
    public String language;
    public String label;
    public int width;
    public int height;
    public int bandwidth;
    public int audioChannels;
    public int audioSamplingRate;
    public float frameRate;
}
