package com.dorvinia.cylavik.common.base.models.bean.voice.station;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A station's Examine property block as the server sends it ({@link Station#examineProperty}). No code
 * reads its parts yet, so it keeps none of them.
 */
public class StationExamineProperty {

    public StationExamineProperty(LZModelsPtlbuf.stationExamineProperty property) {
    }
}
