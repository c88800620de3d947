/*
 * Message carrying a voice name; its constructor fixes the type to kLZMsgSetAiVoiceType.
 */
package com.dorvinia.cylavik.liveinteractive.utils.msg;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSetAiVoiceMsg extends LiveInteractiveMsg {

    public String voiceName;

    public LiveSetAiVoiceMsg() {
        super();
        type = LZLiveInteractiveMsgType.kLZMsgSetAiVoiceType;
    }

    public static LiveSetAiVoiceMsg fromJson(JSONObject jsonObject) {
        LiveSetAiVoiceMsg ret = null;
        try {
            // getString throws JSONException when voiceName is missing, so the catch leaves the
            // result null.
            if (jsonObject.getString("voiceName") != null) {
                ret = new LiveSetAiVoiceMsg();
                ret.voiceName = jsonObject.getString("voiceName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String toString() {
        String ret = "";
        try {
            // voiceName goes into the shared json first; the base then adds type and serializes
            // it.
            json.put("voiceName", voiceName);
            ret = super.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
