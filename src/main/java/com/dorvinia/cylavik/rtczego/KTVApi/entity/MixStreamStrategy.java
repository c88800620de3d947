/*
 * Describes stream mixing: whether to mix locally, and the mixed stream id. KTVRoomConfig.isValid
 * requires that id to be non-empty.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MixStreamStrategy {

    public boolean localMixStream;

    public String mixStreamId;

    @Override
    public String toString() {
        MethodTracer.i(72744);
        String ms = "MixStreamStrategy{" +
                "localMixStream=" + localMixStream +
                ", mixStreamID='" + mixStreamId + '\'' +
                '}';
        MethodTracer.o(72744);
        return ms;
    }
}
