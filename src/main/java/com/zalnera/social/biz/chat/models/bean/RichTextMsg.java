/*
 * Chat message content carrying one content string. encode writes it to a UTF-8 JSON object with
 * user and mention info, the byte[] constructor reads it back, and writeToParcel and the Parcel
 * constructor copy it in a fixed order. getMsgTipsContent picks a localized tip by the direction
 * of the surrounding message and does not look at content.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "PP:RichText", flag = 3)
public class RichTextMsg extends MessageContent {
    private String content;

    public String getContent() {
        return this.content;
    }

    /**
     * RECEIVE gives the receiver tip, and every other direction, including SEND, gives the send
     * tip. The message argument must be non-null because its direction is read without a check.
     */
    public String getMsgTipsContent(Message message) {
        String sendTip;
        MethodTracer.i(26641);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            sendTip = PPResUtil.getString4(R.string.user_relation_apply_tips_receiver);
        } else {
            sendTip = PPResUtil.getString4(R.string.user_relation_apply_tips_send);
        }
        MethodTracer.o(26641);
        return sendTip;
    }

    /**
     * Same as calling the public String constructor; user and mention info start null.
     */
    public static RichTextMsg obtain(String content) {
        MethodTracer.i(26638);
        RichTextMsg model = new RichTextMsg(content);
        MethodTracer.o(26638);
        return model;
    }

    public RichTextMsg(String content) {
        this.content = content;
    }

    /**
     * Reads the keys encode writes. Absent keys leave fields null, and an empty or undecodable
     * payload leaves the message blank. A parse error keeps the values set before the failing key.
     */
    public RichTextMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!TextUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("content")) {
                    this.content = jsonObj.getString("content");
                }
                if (jsonObj.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
                }
                if (jsonObj.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
    }

    /**
     * Output looks like {"content": ..., "user": ..., "metioned": ...}, with the user and mention
     * keys only when present. A JSONException still encodes the partial object, and null comes
     * back only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        MethodTracer.i(26639);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        try {
            byte[] bytes = jsonObj.toString().getBytes("UTF-8");
            MethodTracer.o(26639);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
            MethodTracer.o(26639);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26640);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26640);
    }

    /**
     * Reads content, user info and mention info in the order writeToParcel writes them, so both
     * sides must change together.
     */
    public RichTextMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<RichTextMsg> CREATOR = new RichTextCreator();

    static class RichTextCreator implements Parcelable.Creator<RichTextMsg> {
        RichTextCreator() {
        }

        @Override
        public RichTextMsg createFromParcel(Parcel source) {
            MethodTracer.i(26635);
            RichTextMsg richTextMsg = new RichTextMsg(source);
            MethodTracer.o(26635);
            return richTextMsg;
        }

        @Override
        public RichTextMsg[] newArray(int size) {
            MethodTracer.i(26636);
            RichTextMsg[] richTextMsgArr = new RichTextMsg[size];
            MethodTracer.o(26636);
            return richTextMsgArr;
        }
    }
}
