/*
 * Carries a voice-call invite chat message, stored and counted as unread, and converts it between
 * UTF-8 JSON on the wire and an Android Parcel. The wire object keeps the invite's own JSON string
 * under "content", next to optional "user" and "metioned" objects. getCallId parses that inner
 * string on demand to find the call id, while getText ignores it.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnera.social.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ResUtil;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 语音通话邀请消息
 *
 */
@MessageTag(value = "PP:VoiceCallInvite", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VoiceCallInviteMsg extends MessageContent {

    /**
     * Used by Android to rebuild the message from a Parcel via the Parcel constructor.
     */
    public final static Creator<VoiceCallInviteMsg> CREATOR = new VoiceCallInviteMsgCreator();

    /**
     * The message content must be a VoiceCallInviteMsg or the cast throws ClassCastException.
     * optLong gives 0 when "callId" is absent, and malformed content also returns 0, so 0 means no
     * id; e.g. content {"callId":"77"} yields 77 because optLong coerces numeric strings.
     */
    public static long getCallId(Message message) {
        VoiceCallInviteMsg voiceCallInviteMsg = (VoiceCallInviteMsg) message.getContent();
        JSONObject jsonObject = null;
        String content = voiceCallInviteMsg.getContent();
        long callId = 0;
        try {
            jsonObject = new JSONObject(content);
            callId = jsonObject.optLong("callId");
            return callId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static VoiceCallInviteMsg obtain(String content) {
        VoiceCallInviteMsg msg = new VoiceCallInviteMsg(content);
        return msg;
    }

    /**
     * Private, so outside code builds outgoing invites through obtain.
     */
    private VoiceCallInviteMsg(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        // A null content drops the "content" key, and a JSONException is only logged, so the
        // partial object is still encoded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("metioned", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // Reached only if UTF-8 is unsupported.
        return null;
    }

    public VoiceCallInviteMsg(byte[] data) {
        String json = null;
        try {
            json = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // If decoding failed, json is null and the message is left empty instead of throwing; a
        // parse error stops at the failing key and keeps the keys read before it.
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("content")) {
                    this.content = jsonObject.getString("content");
                }
                if (jsonObject.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
                if (jsonObject.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
    }

    /**
     * Field order must match writeToParcel: content, user, then mention info.
     */
    public VoiceCallInviteMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Always the same localized tip, whatever the content holds.
     */
    public String getText() {
        return ResUtil.getString6(R.string.common_voice_call_invite_nofity_tip);
    }

    static class VoiceCallInviteMsgCreator implements Parcelable.Creator {

        @Override
        public VoiceCallInviteMsg createFromParcel(Parcel source) {
            return new VoiceCallInviteMsg(source);
        }

        @Override
        public VoiceCallInviteMsg[] newArray(int size) {
            return new VoiceCallInviteMsg[size];
        }
    }
}
