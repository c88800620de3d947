/*
 * Defines a custom chat message content registered under its MessageTag. It carries a text string,
 * a JSON array of codes, a type string and an optional extra. encode and the byte[] constructor
 * turn these into and out of UTF-8 JSON for sending. writeToParcel and the Parcel constructor,
 * reached through CREATOR, pass the same values between Android components. Both paths also carry
 * the inherited user info and mention info. Each reader must take the fields in exactly the order
 * its writer produced them.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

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
 * <p>扩展融云内置消息</p>
 *  @see MessageContent
 */
@MessageTag(value = "Lizhi:EmojiMsg", flag = 3)
public class EmojiMessage extends MessageContent {
    private static final String TAG = EmojiMessage.class.getSimpleName();
    private String msgString;// 内容
    private String msgType;
    private JSONArray msgCodes;
    protected String extra;

    /**
     * Private, so callers go through obtain; extra, user info and mentions stay unset until their
     * setters run.
     */
    private EmojiMessage(String msgString, JSONArray msgCodes, String msgType) {

        this.msgString = msgString;
        this.msgCodes = msgCodes;
        this.msgType = msgType;
    }

    public static EmojiMessage obtain(String msgString, JSONArray msgCodes, String msgType) {
        MethodTracer.i(26592);
        EmojiMessage emojiMessage = new EmojiMessage(msgString, msgCodes, msgType);
        MethodTracer.o(26592);
        return emojiMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        MethodTracer.i(26593);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgString", msgString);
            // putOpt leaves the key out when msgCodes is null, and put with a null value drops its
            // key, so null fields are simply absent from the JSON.
            jsonObject.putOpt("msgCodes", msgCodes);
            jsonObject.put("msgType", msgType);
            // Extra is written only when non-empty, so an empty extra decodes back as null.
            if (!TextUtils.isNullOrEmpty(extra)) {
                jsonObject.put("extra", extra);
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }

            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and whatever was already put is still serialized below.
            Logz.tag(TAG).e(e);
        }

        try {
            // UTF-8 matches the charset used by the byte[] constructor; null is returned only if
            // that charset is unsupported.
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(26593);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.tag(TAG).e(e);
        }
        MethodTracer.o(26593);
        return null;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public JSONArray getMsgCodes() {
        return msgCodes;
    }

    public String getMsgString() {
        return msgString;
    }

    public String getMsgType() {
        return msgType;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMsgCodes(JSONArray msgCodes) {
        this.msgCodes = msgCodes;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26594);
        ParcelUtils.writeToParcel(dest, msgString);
        // A null code array is written as an empty string so its slot still exists and later
        // fields stay aligned. On read, that empty string fails to parse, the error is logged and
        // msgCodes stays null.
        ParcelUtils.writeToParcel(dest, msgCodes != null ? msgCodes.toString() : "");
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, extra);
        // User and mention info go last, matching the read order in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26594);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; changing one side alone shifts
     * every later field.
     */
    public EmojiMessage(Parcel in) {
        msgString = ParcelUtils.readFromParcel(in);
        try {
            msgCodes = new JSONArray(ParcelUtils.readFromParcel(in));
        } catch (JSONException e) {
            Logz.tag(TAG).e(e);
        }
        msgType = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    static class EmojiMessageCreator implements Parcelable.Creator<EmojiMessage> {


        @Override
        public EmojiMessage createFromParcel(Parcel source) {
            MethodTracer.i(26591);
            EmojiMessage emojiMessage = new EmojiMessage(source);
            MethodTracer.o(26591);
            return emojiMessage;
        }

        @Override
        public EmojiMessage[] newArray(int size) {
            MethodTracer.i(26590);
            EmojiMessage[] emojiMessages = new EmojiMessage[size];
            MethodTracer.o(26590);
            return emojiMessages;
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EmojiMessage> CREATOR = new EmojiMessageCreator();

    /**
     * Decodes the JSON produced by encode. Each key is optional, and a missing key leaves its
     * field null.
     */
    public EmojiMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.tag(TAG).e(e);
        }
        // A null or empty payload leaves every field unset instead of failing.
        if (!TextUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);//构造jsonObject
                if (jsonObject.has("msgString")) {
                    msgString = jsonObject.getString("msgString");
                }
                if (jsonObject.has("msgCodes")) {
                    msgCodes = jsonObject.getJSONArray("msgCodes");
                }
                if (jsonObject.has("msgType")) {
                    msgType = jsonObject.getString("msgType");
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.getString("extra");
                }
                if (jsonObject.has("user")) {
                    this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }



                if (jsonObject.has("metioned")) {
                    this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                // A bad value, such as msgCodes that is not an array, stops parsing at that key.
                // Fields read before it keep their values and later ones stay unset.
                Logz.tag(TAG).e(e);
            }
        }

    }
}
