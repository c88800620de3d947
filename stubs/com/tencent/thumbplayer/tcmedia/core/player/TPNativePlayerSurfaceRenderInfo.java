/*
 * Stand-in for the ThumbPlayer SDK's TPNativePlayerSurfaceRenderInfo
 * (com.tencent.thumbplayer.tcmedia, not served): surface render info of the native player; the
 * app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.core.player;

public class TPNativePlayerSurfaceRenderInfo {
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
