/*
 * Stand-in for the ThumbPlayer SDK's ITPNativePlayerMessageCallback
 * (com.tencent.thumbplayer.tcmedia, not served): the native player's message payloads that the
 * app's ApiConverter copies.
 */
package com.tencent.thumbplayer.tcmedia.core.player;

public interface ITPNativePlayerMessageCallback {
    public static class MediaCodecInfo {
        public int mediaType;
        public int infoType;
        public String msg;
    }

    public static class MediaDrmInfo {
        public boolean supportSecureDecoder;
        public boolean supportSecureDecrypt;
        public String componentName;
        public int drmType;
    }

    public static class VideoCropInfo {
        public int width;
        public int height;
        public int cropLeft;
        public int cropRight;
        public int cropTop;
        public int cropBottom;
    }

    public static class VideoSeiInfo {
        public int videoCodecType;
        public boolean isSpecialType;
        public int videoSeiType;
        public int dataSize;
        public byte[] data;
    }
}
