/*
 * Defines a Rong IM message type under the tag PP:UserRelationOption that holds a content string
 * plus the inherited user and mention info. Incoming payloads are JSON objects decoded by the
 * byte[] constructor. encode returns an empty byte array and does not serialise content. Parceling
 * copies content, user info and mention info in a fixed order, and CREATOR rebuilds instances from
 * parcels.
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
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "PP:UserRelationOption", flag = 3)
public class UserRelationOperationMsg extends MessageContent {
    public static final Parcelable.Creator<UserRelationOperationMsg> CREATOR = new UserRelationOperationCreator();
    /**
     * Public operation codes; this class does not interpret them itself.
     */
    public static final int MESSAGE_OPERATION_RECOVERY = 1;
    public static final int MESSAGE_OPERATION_RELIEVE = 2;
    private String content;

    public UserRelationOperationMsg(String content) {
        this.content = content;
    }

    public static UserRelationOperationMsg obtain(String content) {
        MethodTracer.i(26671);
        UserRelationOperationMsg userRelationOption = new UserRelationOperationMsg(content);
        MethodTracer.o(26671);
        return userRelationOption;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns a zero-length array for every instance. Decoding that array gives an empty string,
     * which the byte[] constructor's guard skips, leaving every field null.
     */
    public byte[] encode() {
        return new byte[0];
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns "" whatever the message or its direction.
     */
    public String getMsgTipsContent(Message message) {
        return "";
    }

    /**
     * Write order content, user info, mention info must match the read order in the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26672);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26672);
    }

    /**
     * Reads the content, user and metioned keys when present. A JSONException from any step is
     * logged and stops the reads that follow it.
     */
    public UserRelationOperationMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!TextUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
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

    public UserRelationOperationMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Parcelable factory exposed as CREATOR; createFromParcel only delegates to the Parcel
     * constructor.
     */
    static class UserRelationOperationCreator implements Parcelable.Creator<UserRelationOperationMsg> {
        UserRelationOperationCreator() {
        }

        public UserRelationOperationMsg createFromParcel(Parcel source) {
            MethodTracer.i(26668);
            UserRelationOperationMsg userRelationOption = new UserRelationOperationMsg(source);
            MethodTracer.o(26668);
            return userRelationOption;
        }

        public UserRelationOperationMsg[] newArray(int size) {
            return new UserRelationOperationMsg[size];
        }
    }
}
