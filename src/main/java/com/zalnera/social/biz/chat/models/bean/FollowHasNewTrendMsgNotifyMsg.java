/*
 * Defines a custom chat message content registered under its MessageTag; its only own field is a
 * content string. encode and the byte[] constructor convert it, with the inherited user and
 * mention info, to and from UTF-8 JSON for sending. writeToParcel and the Parcel constructor,
 * reached via CREATOR, move the same three values between Android components in a fixed order.
 * JSON errors are logged rather than thrown, so encoding still returns whatever was built.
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

@MessageTag(value = "PP:FollowHasNewTrendMsgNotify", flag = 3)
public class FollowHasNewTrendMsgNotifyMsg extends MessageContent {
    private static final String TAG = FollowHasNewTrendMsgNotifyMsg.class.getSimpleName();
    private String content;

    /**
     * Private; instances come from obtain, the Parcel constructor or the byte[] constructor.
     */
    private FollowHasNewTrendMsgNotifyMsg(String content) {
        this.content = content;
    }

    public static FollowHasNewTrendMsgNotifyMsg obtain(String content) {
        MethodTracer.i(26598);
        FollowHasNewTrendMsgNotifyMsg followHasNewButClearResponseMsg = new FollowHasNewTrendMsgNotifyMsg(content);
        MethodTracer.o(26598);
        return followHasNewButClearResponseMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        MethodTracer.i(26599);
        JSONObject jsonObject = new JSONObject();
        try {
            // put with a null content removes the key, so the JSON then holds only user and
            // mention data.
            jsonObject.put("content", content);
            // User and mention blocks are added only when present, so a plain message encodes as
            // just the content key.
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
            // The bytes are UTF-8 to match the decoding in the byte[] constructor; null comes back
            // only if that charset is unsupported.
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(26599);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        MethodTracer.o(26599);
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
        MethodTracer.i(26600);
        // The write order of content, then user, then mentions must mirror the Parcel constructor
        // exactly.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26600);
    }

    /**
     * Reads in the same order writeToParcel wrote; reordering either side alone misreads every
     * later field.
     */
    public FollowHasNewTrendMsgNotifyMsg(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    static class InteractiveNotifyMessageCreator implements Parcelable.Creator<FollowHasNewTrendMsgNotifyMsg> {

        @Override
        public FollowHasNewTrendMsgNotifyMsg createFromParcel(Parcel source) {
            MethodTracer.i(26597);
            FollowHasNewTrendMsgNotifyMsg followHasNewButClearResponseMsg = new FollowHasNewTrendMsgNotifyMsg(source);
            MethodTracer.o(26597);
            return followHasNewButClearResponseMsg;
        }

        @Override
        public FollowHasNewTrendMsgNotifyMsg[] newArray(int size) {
            MethodTracer.i(26596);
            FollowHasNewTrendMsgNotifyMsg[] followHasNewButClearResponseMsgs = new FollowHasNewTrendMsgNotifyMsg[size];
            MethodTracer.o(26596);
            return followHasNewButClearResponseMsgs;
        }
    }

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<FollowHasNewTrendMsgNotifyMsg> CREATOR = new InteractiveNotifyMessageCreator();

    public FollowHasNewTrendMsgNotifyMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // A null or empty payload leaves content and both info objects unset instead of throwing.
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
                // Parsing stops at the first bad key, such as a user value that is not an object,
                // and fields read earlier keep their values.
                Logz.e(e);
            }
        }

    }
}
