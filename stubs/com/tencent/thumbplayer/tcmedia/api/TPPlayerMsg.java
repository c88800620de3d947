/*
 * Stand-in for the ThumbPlayer SDK's TPPlayerMsg (com.tencent.thumbplayer.tcmedia, not served): the
 * player's message payloads as the API hands them out (the codes are numbered in order, unknown -1:
 * the SDK's numbers are not in the tree).
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPPlayerMsg {
    public static class TPMediaCodecInfo {
        public static final int TP_DEC_MEDIA_TYPE_UNKNOWN = -1;
        public static final int TP_DEC_MEDIA_TYPE_VIDEO = 0;
        public static final int TP_DEC_MEDIA_TYPE_AUDIO = 1;
        public static final int TP_INFO_UNKNOWN = -1;
        public static final int TP_INFO_MEDIA_CODEC_READY = 0;
        public static final int TP_INFO_MEDIA_CODEC_EXCEPTION = 1;

        public int mediaType;
        public int infoType;
        public String msg;
    }

    public static class TPMediaDrmInfo {
        public boolean supportSecureDecoder;
        public boolean supportSecureDecrypt;
        public String componentName;
        public int drmType;
    }

    public static class TPVideoCropInfo {
        public int width;
        public int height;
        public int cropLeft;
        public int cropRight;
        public int cropTop;
        public int cropBottom;
    }

    public static class TPVideoSeiInfo {
        public int videoCodecType;
        public int videoSeiType;
        public int seiDataSize;
        public byte[] seiData;
    }
}
