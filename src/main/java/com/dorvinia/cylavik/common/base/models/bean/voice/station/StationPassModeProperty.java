package com.dorvinia.cylavik.common.base.models.bean.voice.station;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A station's PassMode property block as the server sends it ({@link Station#passModeProperty}). No code
 * reads its parts yet, so it keeps none of them.
 */
public class StationPassModeProperty {

    public StationPassModeProperty(LZModelsPtlbuf.stationPassModeProperty property) {
    }
}
