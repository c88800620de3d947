/*
 * Stand-in for the ThumbPlayer SDK's TPSurfaceRenderInfo (com.tencent.thumbplayer.tcmedia, not
 * served): surface render info as the API hands it out; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPSurfaceRenderInfo {
    public int displayWidth;
    public int displayHeight;
    public TPVideoCropInfo videoCropInfo;

    public static class TPVideoCropInfo {
        public int width;
        public int height;
        public int cropLeft;
        public int cropRight;
        public int cropTop;
        public int cropBottom;
    }
}
