/*
 * Defines a custom chat message content registered under its MessageTag, holding a single content
 * string. It has two matching encode and decode pairs. encode and the byte[] constructor handle
 * UTF-8 JSON for transport. writeToParcel and the Parcel constructor, used by CREATOR, pass data
 * between Android components. Both pairs also carry the inherited user info and mention info.
 * Encoding and decoding errors are only logged, so partial results pass through silently.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>扩展融云内置消息</p>
 *  @see MessageContent
 */
@MessageTag(value = "PP:InteractiveMsgNotify", flag = 3)
public class InteractiveNotifyMessage extends MessageContent {
    private static final String TAG = InteractiveNotifyMessage.class.getSimpleName();
    private String content;

    /**
     * Private so that creation goes through obtain or one of the two decoding constructors.
     */
    private InteractiveNotifyMessage(String content) {
        this.content = content;
    }

    public static InteractiveNotifyMessage obtain(String content) {
        MethodTracer.i(26604);
        InteractiveNotifyMessage followHasNewButClearResponseMsg = new InteractiveNotifyMessage(content);
        MethodTracer.o(26604);
        return followHasNewButClearResponseMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        MethodTracer.i(26605);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null content is dropped by put, leaving no content key in the JSON.
            jsonObject.put("content", content);
            // Optional blocks are added only when present; a message without user or mentions
            // encodes as content alone.
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }

            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }

        try {
            // Encoded as UTF-8 to match the byte[] constructor; the final null return happens only
            // if that charset is missing.
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(26605);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        MethodTracer.o(26605);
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
        MethodTracer.i(26606);
        // Content, user and mentions are written in this order, and the Parcel constructor must
        // read them back in the same order.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26606);
    }

    /**
     * Mirrors writeToParcel field for field; inserting a field on one side only would misalign
     * everything after it.
     */
    public InteractiveNotifyMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls of
     * the given size.
     */
    static class InteractiveNotifyMessageCreator implements Parcelable.Creator<InteractiveNotifyMessage> {

        @Override
        public InteractiveNotifyMessage createFromParcel(Parcel source) {
            MethodTracer.i(26603);
            InteractiveNotifyMessage followHasNewButClearResponseMsg = new InteractiveNotifyMessage(source);
            MethodTracer.o(26603);
            return followHasNewButClearResponseMsg;
        }

        @Override
        public InteractiveNotifyMessage[] newArray(int size) {
            MethodTracer.i(26602);
            InteractiveNotifyMessage[] followHasNewButClearResponseMsgs = new InteractiveNotifyMessage[size];
            MethodTracer.o(26602);
            return followHasNewButClearResponseMsgs;
        }
    }

    /**
     * Looked up by name by Android when recreating instances from a Parcel.
     */
    public static final Parcelable.Creator<InteractiveNotifyMessage> CREATOR = new InteractiveNotifyMessageCreator();

    public InteractiveNotifyMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // A null or empty payload leaves all fields unset rather than raising an error.
        if (!TextUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);//构造jsonObject
                if (jsonObject.has("content")) {
                    content = jsonObject.getString("content");
                }
                if (jsonObject.has("user")) {
                    this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
                if (jsonObject.has("metioned")) {
                    this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                // A wrongly typed value, for example a non-object mention block, ends parsing
                // there; values read before it are kept.
                Logz.e(e);
            }
        }

    }
}
