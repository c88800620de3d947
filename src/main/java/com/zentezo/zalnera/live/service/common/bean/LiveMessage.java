package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live state message of the synced chats (type 368): the live it is about, the live's new state
 * and the message's own type, read from the message's JSON body.
 */
public class LiveMessage {

    public long id;
    public int state;
    public int type;

    /**
     * @param msg the synced message
     * @return the live message, or null when its body is no JSON
     */
    public static LiveMessage copyFrom(LZModelsPtlbuf.msg msg) {
        try {
            JSONObject json = new JSONObject(msg.getRawData().toStringUtf8());
            LiveMessage liveMessage = new LiveMessage();
            liveMessage.id = json.optLong("id");
            liveMessage.state = json.optInt("state");
            liveMessage.type = json.optInt("type");
            return liveMessage;
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }
}
