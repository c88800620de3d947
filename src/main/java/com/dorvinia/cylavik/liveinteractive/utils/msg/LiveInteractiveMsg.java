/*
 * Base type for JSON messages whose numeric type field is the enum ordinal. fromJson reads that
 * ordinal and hands the object to the matching subclass parser. It then keeps the parsed
 * JSONObject, so toString writes out every original key with type added.
 */
package com.dorvinia.cylavik.liveinteractive.utils.msg;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveMsg {

    public enum LZLiveInteractiveMsgType{
        kLZMsgSetAiVoiceType;
    }

    public LZLiveInteractiveMsgType type;
    public long sequence;
    /**
     * Subclasses put their fields here before calling super.toString, which adds type and
     * serializes the object.
     */
    protected JSONObject json = new JSONObject();

    public LiveInteractiveMsg() {
    }

    /**
     * Returns null on malformed JSON, on a "type" that is not a valid ordinal, or when the subclass
     * rejects the data.
     */
    public static LiveInteractiveMsg fromJson(String jsonString) {
        LiveInteractiveMsg msg = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int type = jsonObject.getInt("type");
            // Guards the values() lookup; with the single constant, only 0 passes.
            if (type < 0 || type >= LZLiveInteractiveMsgType.values().length) {
                return null;
            }
            switch (LZLiveInteractiveMsgType.values()[type]){
                case kLZMsgSetAiVoiceType:
                    msg = LiveSetAiVoiceMsg.fromJson(jsonObject);
            }
            if (msg != null) {
                msg.json = jsonObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public String toString() {
        String ret = "";
        try {
            json.put("type", type.ordinal());
            ret = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
