/*
 * Stand-in for the ThumbPlayer SDK's TPDashFormat (com.tencent.thumbplayer.tcmedia, not served):
 * DASH track format as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPDashFormat {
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
