/*
 * Chat message content describing a finished voice call: caller and callee ids and avatars, call
 * time, a status text, a price and a user id. Only three values travel when serialized: a content
 * string, user info and mention info. decodeContent parses all the call fields out of content, and
 * both the byte[] and Parcel constructors run it. encode and writeToParcel send content as it is,
 * so values given through the setters or the field constructor are not serialized unless content
 * is also set to matching JSON.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "PP:LoveCallFinish")
public class MatchVoiceCallStateMsg extends MessageContent {
    private final String TAG = MatchVoiceCallStateMsg.class.getSimpleName();

    public static final Parcelable.Creator<MatchVoiceCallStateMsg> CREATOR = new Parcelable.Creator<MatchVoiceCallStateMsg>() {

        @Override
        public MatchVoiceCallStateMsg createFromParcel(Parcel parcel) {
            MethodTracer.i(26622);
            MatchVoiceCallStateMsg msg = new MatchVoiceCallStateMsg(parcel);
            MethodTracer.o(26622);
            return msg;
        }

        @Override
        public MatchVoiceCallStateMsg[] newArray(int size) {
            MethodTracer.i(26621);
            MatchVoiceCallStateMsg[] msgs = new MatchVoiceCallStateMsg[size];
            MethodTracer.o(26621);
            return msgs;
        }
    };
    /**
     * Default status text; getCallStatusContent returns the same literal whenever this field is
     * null or empty.
     */
    private String callStatusContent = "声线邂逅通话完成";

    private String callerAvatar;

    private String calleeAvatar;

    private String callTime;
    private long calleeUid;
    private long callerUid;
    private long userId;
    private int price;
    private String content;

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCalleeUid() {
        return this.calleeUid;
    }

    public String getCalleeAvatar() {
        return this.calleeAvatar;
    }

    public String getContent() {
        return this.content;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getCallerUid() {
        return this.callerUid;
    }

    public void setCallerUid(long callerUid) {
        this.callerUid = callerUid;
    }

    public void setCalleeUid(long calleeUid) {
        this.calleeUid = calleeUid;
    }

    public void setCallerAvatar(String callerAvatar) {
        this.callerAvatar = callerAvatar;
    }

    public void setCalleeAvatar(String calleeAvatar) {
        this.calleeAvatar = calleeAvatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrice() {
        return this.price;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCallTime() {
        return this.callTime;
    }

    /**
     * Falls back to the default text when the field is empty. This happens after decodeContent
     * reads content JSON that lacks callStatusContent, because optString then yields an empty
     * string.
     */
    public String getCallStatusContent() {
        MethodTracer.i(26626);
        if (TextUtils.isNullOrEmpty(this.callStatusContent)) {
            MethodTracer.o(26626);
            return "声线邂逅通话完成";
        }
        String callStatusContent = this.callStatusContent;
        MethodTracer.o(26626);
        return callStatusContent;
    }

    public void setCallStatusContent(String callStatusContent) {
        this.callStatusContent = callStatusContent;
    }

    public String getCallerAvatar() {
        return this.callerAvatar;
    }

    /**
     * Instance method, so a caller needs an existing object. It forwards its eight arguments to
     * the public constructor and leaves content null.
     */
    public MatchVoiceCallStateMsg obtain(long callerUid, long calleeUid, String callerAvatar, String calleeAvatar, String callTime, String callStatusContent, int price, long userId) {
        MethodTracer.i(26623);
        MatchVoiceCallStateMsg msg = new MatchVoiceCallStateMsg(callerUid, calleeUid, callerAvatar, calleeAvatar, callTime, callStatusContent, price, userId);
        MethodTracer.o(26623);
        return msg;
    }

    /**
     * Sets the call fields directly without building content, so encode on the result writes none
     * of the call fields unless setContent is also called.
     */
    public MatchVoiceCallStateMsg(long callerUid, long calleeUid, String callerAvatar, String calleeAvatar, String callTime, String callStatusContent, int price, long userId) {
        this.callerUid = callerUid;
        this.calleeUid = calleeUid;
        this.callerAvatar = callerAvatar;
        this.calleeAvatar = calleeAvatar;
        this.callTime = callTime;
        this.callStatusContent = callStatusContent;
        this.price = price;
        this.userId = userId;
    }

    /**
     * Reads content, user info and mention info in the order writeToParcel writes them, then
     * rebuilds the call fields from content.
     */
    public MatchVoiceCallStateMsg(Parcel parcel) {
        Logz.tag(this.TAG).d("MatchVoiceCallStateMsg(Parcel)");
        this.content = parcel.readString();
        setUserInfo((UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader()));
        setMentionedInfo((MentionedInfo) parcel.readParcelable(MentionedInfo.class.getClassLoader()));
        // A null content is skipped, since decodeContent would throw on it outside the
        // JSONException handler.
        if (this.content != null) {
            decodeContent(this.content);
        }
    }

    /**
     * Expects {"content": "<JSON string>", "user": ..., "metioned": ...}, where content is a JSON
     * object encoded as a string that decodeContent parses a second time. A malformed outer object
     * is logged, and any user or mention info parsed before the failure stays set.
     */
    public MatchVoiceCallStateMsg(byte[] data) {
        Logz.tag(this.TAG).d("MatchVoiceCallStateMsg(byte[])");
        String str = new String(data, StandardCharsets.UTF_8);
        Logz.tag(this.TAG).d(str);
        if (!TextUtils.isNullOrEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
                if (jsonObject.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
                if (jsonObject.has("content")) {
                    this.content = jsonObject.optString("content");
                    decodeContent(this.content);
                }
            } catch (JSONException e) {
                Logz.tag(this.TAG).e(e);
            }
        }
    }

    @Override
    public byte[] encode() {
        MethodTracer.i(26625);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", this.content);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.tag(this.TAG).e(e);
        }
        // StandardCharsets raises no checked encoding exception, so unlike the other message
        // classes this encode never returns null.
        byte[] bytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        MethodTracer.o(26625);
        return bytes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MethodTracer.i(26624);
        Logz.tag(this.TAG).d("writeToParcel()");
        parcel.writeString(this.content);
        parcel.writeParcelable(getUserInfo(), flags);
        parcel.writeParcelable(getMentionedInfo(), flags);
        MethodTracer.o(26624);
    }

    /**
     * Fills every call field from content. The opt getters turn a missing key into 0 for numbers
     * and an empty string for text: {"callerUid":7,"price":20} sets callerUid 7 and price 20, with
     * calleeUid 0 and callerAvatar "". Invalid JSON is logged and leaves all fields unchanged.
     */
    private void decodeContent(String str) {
        MethodTracer.i(26627);
        try {
            JSONObject jsonObject = new JSONObject(str);
            this.callerUid = jsonObject.optLong("callerUid");
            this.calleeUid = jsonObject.optLong("calleeUid");
            this.callerAvatar = jsonObject.optString("callerAvatar");
            this.calleeAvatar = jsonObject.optString("calleeAvatar");
            this.callTime = jsonObject.optString("callTime");
            this.callStatusContent = jsonObject.optString("callStatusContent");
            this.price = jsonObject.optInt("price");
            this.userId = jsonObject.optLong("userId");
        } catch (JSONException e) {
            Logz.tag(this.TAG).e(e);
        }
        MethodTracer.o(26627);
    }
}
