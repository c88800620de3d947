package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The packed part of the room's latest comments answer (ResponseLiveLatestComments.wrapper): its
 * gzip bytes are a {@code responseLiveCommentsData}, the comments and enter notices since the last
 * poll.
 */
public class ResponseLiveCommentsWrapper {

    private final LZModelsPtlbuf.liveGeneralData wrapper;

    public ResponseLiveCommentsWrapper(LZModelsPtlbuf.liveGeneralData wrapper) {
        this.wrapper = wrapper;
    }

    /** The comments of the room {@code liveId} and its notices; empty when the bytes hold none. */
    public ResponseLiveCommentsData getResponseLiveCommentsData(long liveId) {
        LiveGeneralData general = LiveGeneralData.getUnGzipData(wrapper);
        if (general == null) {
            return new ResponseLiveCommentsData();
        }
        try {
            return ResponseLiveCommentsData.copyFrom(LZModelsPtlbuf.responseLiveCommentsData.parseFrom(general.data), liveId);
        } catch (InvalidProtocolBufferException e) {
            Logz.e(e);
            return new ResponseLiveCommentsData();
        }
    }
}
