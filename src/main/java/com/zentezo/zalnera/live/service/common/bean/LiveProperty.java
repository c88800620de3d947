package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A live room's synced properties (the sync answer's liveProperty): id, name, state (-1 and -2: the
 * live has ended), listeners, start and end time.
 */
public class LiveProperty {
    public long id;
    public String name;
    public int state;
    public int totalListeners;
    public long startTime;
    public long endTime;

    public static LiveProperty from(LZModelsPtlbuf.liveProperty property) {
        LiveProperty result = new LiveProperty();
        result.id = property.getId();
        result.name = property.getName();
        result.state = property.getState();
        result.totalListeners = property.getTotalListeners();
        result.startTime = property.getStartTime();
        result.endTime = property.getEndTime();
        return result;
    }
}
