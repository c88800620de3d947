/*
 * Turns a protocol msg into an AudioStateMessage by reading its raw data as UTF-8 JSON and copying
 * the type, uploadId and label keys into the public fields.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioStateMessage {

    public int type;
    public long uploadId;
    public String label;


    public static AudioStateMessage copyFrom(LZModelsPtlbuf.msg msg) {
        MethodTracer.i(96266);
        AudioStateMessage message = new AudioStateMessage();
        String MSGRawData = msg.getRawData().toStringUtf8();
        // Without raw data the message comes back with its field defaults: type 0, uploadId 0 and
        // label null.
        if (msg.hasRawData()) {
            copyFromMsgRawData(message, MSGRawData);
        }

        MethodTracer.o(96266);
        return message;
    }

    public static void copyFromMsgRawData(AudioStateMessage message, String rawData) {
        MethodTracer.i(96267);
        try {
            JSONObject object = new JSONObject(rawData);
            message.type = object.optInt("type");
            message.uploadId = object.optLong("uploadId");
            message.label = object.optString("label");
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(96267);
    }
}
