/*
 * Stand-in for the ThumbPlayer SDK's TPNativeKeyMap (com.tencent.thumbplayer.tcmedia, not served):
 * the names of the tables between the API's values and the native player's (TPNativeKeyMapUtil).
 */
package com.tencent.thumbplayer.tcmedia.adapter.strategy.utils;

public final class TPNativeKeyMap {
    private TPNativeKeyMap() {
    }

    public static final class MapSubtitleRenderParams {
    }

    public static final class MapSubtitleFontStyle {
    }

    public static final class MapAudioSampleFormat {
    }

    public static final class MapReportDrmType {
    }

    public static final class MapDetailInfoType {
    }

    public static final class MapDrmType {
    }

    public static final class MapCodecType {
    }

    public static final class MapVideoH264SeiType {
    }

    public static final class MapVideoHevcSeiType {
    }

    public static final class MapMediaType {
    }

    public static final class MapPixelFormat {
    }

    public static final class MapSubtitleFormat {
    }

    public static final class MapTPAudioAttributeUsage {
    }

    public static final class MapTPAudioAttributeContentType {
    }
}
