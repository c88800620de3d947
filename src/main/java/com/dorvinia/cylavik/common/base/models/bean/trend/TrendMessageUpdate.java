/*
 * Turns a protobuf msg whose raw data is a UTF-8 JSON object into a TrendMessageUpdate list item
 * holding comment, share and like counts, a text and a time; copyFrom returns null when the
 * message has no raw data, or when parsing throws, in which case it logs the exception.
 */
package com.dorvinia.cylavik.common.base.models.bean.trend;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

import org.json.JSONObject;

/**
 * Implements multitype's Item so a multitype list can show it; every field is public and is filled
 * only by copyFrom.
 */
public class TrendMessageUpdate implements Item {

    public int commentMsgCount;
    public int shareMsgCount;
    public int likeMsgCount;
    public String text;
    public int time;

    public static TrendMessageUpdate copyFrom(LZModelsPtlbuf.msg pb) {
        MethodTracer.i(55073);
        if (pb.hasRawData()) {
            try {
                TrendMessageUpdate update = new TrendMessageUpdate();
                // Missing keys do not throw, because optInt gives 0 and optString gives its
                // default, so only unreadable raw data or malformed JSON reaches the catch below.
                JSONObject jsonObject = new JSONObject(pb.getRawData().toStringUtf8());
                update.commentMsgCount = jsonObject.optInt("commentCount");
                update.shareMsgCount = jsonObject.optInt("shareCount");
                update.likeMsgCount = jsonObject.optInt("likeCount");
                update.text = jsonObject.optString("text");
                // A time of 0 or less falls back to the current epoch time in seconds.
                update.time = pb.getTime() > 0 ? pb.getTime() : (int) (System.currentTimeMillis() / 1000);
                MethodTracer.o(55073);
                return update;
            } catch (Exception e) {
                Logz.e(e);
                MethodTracer.o(55073);
                return null;
            }
        }
        MethodTracer.o(55073);
        return null;
    }
}
