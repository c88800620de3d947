/*
 * Carries an emoji chat message made of a text string, a JSON array of codes and a type string,
 * plus optional extra text, sender info and mention info held by MessageContent. encode turns the
 * fields into a UTF-8 JSON object and the byte[] constructor reads the same keys back, so the two
 * must agree on key names. writeToParcel and the Parcel constructor move the same data in one
 * fixed order. obtain wraps the private constructor for building a new message from its parts.
 */
package com.dorvinia.cylavik.socialbusiness.message.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息的自定义实现
 */
@MessageTag(flag = io.rong.imlib.MessageTag.ISCOUNTED, value = "Lizhi:EmojiMsg")
@NBSInstrumented
public class EmojiMessage extends MessageContent {
    private final static String TAG = EmojiMessage.class.getSimpleName();

    private String msgString;
    private JSONArray msgCodes;
    private String msgType;
    protected String extra;

    /**
     * Leaves extra, user info and mention info unset; callers fill them through setters.
     */
    private EmojiMessage(String msgString, JSONArray msgCodes, String msgType) {
        this.msgString = msgString;
        this.msgCodes = msgCodes;
        this.msgType = msgType;
    }

    public static EmojiMessage obtain(String msgString, JSONArray msgCodes, String msgType) {
        EmojiMessage emojiMessage = new EmojiMessage(msgString, msgCodes, msgType);
        return emojiMessage;
    }

    /**
     * Decodes bytes produced by encode. Each key is read only when present, so a missing key
     * leaves its field null, and a malformed payload is logged while the fields read before the
     * failing key are kept. For {"msgString":"hi","msgType":"1"} the result has msgString "hi",
     * msgType "1" and msgCodes null.
     */
    public EmojiMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

        if (!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);

                if (jsonObject.has("msgString")) {
                    this.msgString = jsonObject.getString("msgString");
                }
                if (jsonObject.has("msgCodes")) {
                    this.msgCodes = jsonObject.getJSONArray("msgCodes");
                }
                if (jsonObject.has("msgType")) {
                    this.msgType = jsonObject.getString("msgType");
                }
                if (jsonObject.has("extra")) {
                    this.extra = jsonObject.getString("extra");
                }
                if (jsonObject.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
                if (jsonObject.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    public String getMsgString() {
        return msgString;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    public JSONArray getMsgCodes() {
        return msgCodes;
    }

    public void setMsgCodes(JSONArray msgCodes) {
        this.msgCodes = msgCodes;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so a null msgString or msgType is
            // left out and decodes back to null; putOpt likewise skips a null msgCodes.
            jsonObj.put("msgString", this.msgString);
            jsonObj.putOpt("msgCodes", this.msgCodes);
            jsonObj.put("msgType", this.msgType);

            // An empty extra is omitted, so it decodes as null rather than as an empty string.
            if (!StringUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra);
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // data stays null when UTF-8 encoding fails, and encode then returns null.
        byte[] data = null;
        try {
            data = (!(jsonObj instanceof JSONObject) ? jsonObj.toString() : NBSJSONObjectInstrumentation.toString(jsonObj)).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {

        // The write order (msgString, msgCodes as text, msgType, extra, user info, mention info)
        // must match the reads in the Parcel constructor exactly, since Parcel values are read
        // back by position.
        ParcelUtils.writeToParcel(dest, this.msgString);
        // msgCodes is sent as its JSON text; a null array is written as an empty string.
        String msgCodesStr = "";
        if (this.msgCodes != null) {
            msgCodesStr = !(this.msgCodes instanceof JSONArray) ? this.msgCodes.toString() : NBSJSONArrayInstrumentation.toString(this.msgCodes);
        }
        ParcelUtils.writeToParcel(dest, msgCodesStr);
        ParcelUtils.writeToParcel(dest, this.msgType);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public EmojiMessage(Parcel in) {

        this.msgString = ParcelUtils.readFromParcel(in);
        String msgCodesStr = ParcelUtils.readFromParcel(in);

        // When the text does not parse as a JSON array, the exception is logged and msgCodes stays
        // null, but the remaining fields are still read in order.
        try {
            this.msgCodes = NBSJSONArrayInstrumentation.init(msgCodesStr);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        this.msgType =ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);

        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in,MentionedInfo.class));
    }

    /**
     * Android uses CREATOR to rebuild EmojiMessage instances from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<EmojiMessage> CREATOR = new EmojiMessageCreator();

    static class EmojiMessageCreator implements Parcelable.Creator<EmojiMessage> {
        public EmojiMessage createFromParcel(Parcel source) {
            return new EmojiMessage(source);
        }

        public EmojiMessage[] newArray(int size) {
            return new EmojiMessage[size];
        }
    }

}
