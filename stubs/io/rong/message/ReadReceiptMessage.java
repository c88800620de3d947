/*
 * Stand-in (RongCloud IM client, not served): the read receipt of a private conversation, JSON-encoded.
 */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ReadNtf", flag = MessageTag.NONE)
public class ReadReceiptMessage extends MessageContent {
    private long lastMessageSendTime;
    private String messageUId;

    protected ReadReceiptMessage() {
    }

    public ReadReceiptMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            lastMessageSendTime = json.optLong("lastMessageSendTime");
            messageUId = json.optString("messageUId", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            // a body that is not JSON leaves the fields empty
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("lastMessageSendTime", lastMessageSendTime);
            json.putOpt("messageUId", messageUId);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            return new byte[0];
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }

    public void setLastMessageSendTime(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ReadReceiptMessage> CREATOR = new Creator<ReadReceiptMessage>() {
        @Override
        public ReadReceiptMessage createFromParcel(Parcel in) {
            return new ReadReceiptMessage(in.createByteArray());
        }

        @Override
        public ReadReceiptMessage[] newArray(int size) {
            return new ReadReceiptMessage[size];
        }
    };
}
