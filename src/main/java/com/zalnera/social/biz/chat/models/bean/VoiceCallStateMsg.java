/*
 * Defines a chat message content type for voice-call state, whose payload is one JSON string held
 * in content. The object is converted two ways. encode() and the byte[] constructor use a JSON
 * envelope with content, user and mention keys. writeToParcel() and the Parcel constructor,
 * reached through CREATOR, handle content, user info and mentioned info in a fixed order.
 * getVoiceCallStateMsgBean() turns content into a bean on first non-empty access and keeps the
 * result for later calls.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LtGsonUtil;
import com.zalnera.social.R;
import com.zalnera.social.models.VoiceCallStateMsgBean;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name that identifies this content to the messaging library, and the
 * flag selects the library's counted-message handling for it.
 */
@MessageTag(value = "PP:VoiceCallState", flag = MessageTag.ISCOUNTED)
public class VoiceCallStateMsg extends MessageContent {
    private String content;
    /**
     * Filled only by getVoiceCallStateMsgBean and never cleared here, so after setContent the
     * cached bean can still reflect the earlier content.
     */
    private VoiceCallStateMsgBean voiceCallStateMsgBean;


    private VoiceCallStateMsg(String content) {
        this.content = content;
    }

    /**
     * Builds an outgoing message from a raw JSON string, stored as given, including null; user and
     * mention info stay unset until set elsewhere.
     */
    public static VoiceCallStateMsg obtain(String content) {
        MethodTracer.i(26676);
        VoiceCallStateMsg msg = new VoiceCallStateMsg(content);
        MethodTracer.o(26676);
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        MethodTracer.i(26677);
        // The user and mention entries are added only when present; a JSON failure is logged and
        // whatever was already put is still encoded, and null is returned only if UTF-8 encoding
        // fails.
        JSONObject contentJsonObject = new JSONObject();
        try {
            contentJsonObject.put("content", content);
            if (getJSONUserInfo() != null) {
                contentJsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                // The key "metioned" must match the one read back by the byte[] constructor, or
                // mention info is lost on decode.
                contentJsonObject.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        try {
            byte[] bytes = contentJsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(26677);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        MethodTracer.o(26677);
        return null;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26678);
        // Content, then user info, then mentioned info: the Parcel constructor reads in exactly
        // this order, so changing one side alone shifts every later field.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26678);
    }

    public static final Creator<VoiceCallStateMsg> CREATOR = new VoiceCallStateMsgCreator();

    public VoiceCallStateMsg(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Reverses encode(): each key is read only if present, so {"content":"x"} yields content "x"
     * with no user info; undecodable or empty input leaves content null, and malformed JSON keeps
     * any fields set before the failure.
     */
    public VoiceCallStateMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!TextUtils.isEmptyOrNull(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("content")) {
                    content = jsonObject.getString("content");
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
     * Returns a fixed localized notice string from resources; the message content plays no part in
     * it.
     */
    public String getText() {
        MethodTracer.i(26680);
        String nameText = PPResUtil.getString4(R.string.common_voice_call_nofity_tip);
        MethodTracer.o(26680);
        return nameText;
    }

    public VoiceCallStateMsgBean getVoiceCallStateMsgBean() {
        MethodTracer.i(26679);
        // Parses only when nothing is cached and content is non-empty; if parsing gives null,
        // nothing is cached and the next call tries again.
        if (voiceCallStateMsgBean == null && !TextUtils.isEmptyOrNull(content)) {
            voiceCallStateMsgBean = (VoiceCallStateMsgBean) LtGsonUtil.fromJson(content, VoiceCallStateMsgBean.class);
        }
        MethodTracer.o(26679);
        return voiceCallStateMsgBean;
    }

    /**
     * Parcelable factory used through CREATOR; each parcel becomes a message via the Parcel
     * constructor.
     */
    static class VoiceCallStateMsgCreator implements Creator<VoiceCallStateMsg> {
        @Override
        public VoiceCallStateMsg createFromParcel(Parcel in) {
            MethodTracer.i(26673);
            VoiceCallStateMsg msg = new VoiceCallStateMsg(in);
            MethodTracer.o(26673);
            return msg;
        }

        @Override
        public VoiceCallStateMsg[] newArray(int size) {
            VoiceCallStateMsg[] myArr = new VoiceCallStateMsg[size];
            return myArr;
        }
    }

}
