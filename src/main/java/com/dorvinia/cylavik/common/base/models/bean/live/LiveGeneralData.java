package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.google.protobuf.ByteString;
import com.zentezo.component.basetool.io.ZipUtils;

/**
 * A live payload that the server sends gzip-packed (seats, waiting users, gift effects, ...):
 * its format code and its unpacked bytes, which the caller parses as the message it expects.
 */
public class LiveGeneralData {

    public int format;
    public ByteString data;

    /**
     * Unpacks the message's gzip bytes; null when there is no message or no data, or when the
     * bytes are not gzip.
     */
    public static LiveGeneralData getUnGzipData(LZModelsPtlbuf.liveGeneralData generalData) {
        if (generalData == null || !generalData.hasData() || generalData.getData().isEmpty()) {
            return null;
        }
        byte[] unpacked = ZipUtils.unGZip(generalData.getData().toByteArray());
        if (unpacked == null) {
            return null;
        }
        LiveGeneralData result = new LiveGeneralData();
        result.format = generalData.getFormat();
        result.data = ByteString.copyFrom(unpacked);
        return result;
    }
}
