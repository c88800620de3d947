package com.dorvinia.cylavik.common.base.models.bean.voice.station;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A station's Ex property block as the server sends it ({@link Station#exProperty}). No code
 * reads its parts yet, so it keeps none of them.
 */
public class StationExProperty {

    public StationExProperty(LZModelsPtlbuf.stationExProperty property) {
    }
}
