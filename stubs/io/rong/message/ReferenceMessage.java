/*
 * Stand-in (RongCloud IM client, not served): a reply that quotes another message (the quoted
 * body, its uid and the reply's own text).
 */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED)
public class ReferenceMessage extends MessageContent {

    /** Whether the quoted message still stands or was recalled. */
    public enum ReferenceMessageStatus {
        DEFAULT, MODIFIED, RECALLED, DELETED
    }

    private String editSendText;
    private MessageContent referenceContent;
    private String uId;
    private String referMsgUserId;
    private String extra;
    private ReferenceMessageStatus referMsgStatus = ReferenceMessageStatus.DEFAULT;

    protected ReferenceMessage() {
    }

    public ReferenceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            editSendText = json.optString("content", null);
            uId = json.optString("referMsgUid", null);
            referMsgUserId = json.optString("referMsgUserId", null);
            extra = json.optString("extra", null);
            referMsgStatus = ReferenceMessageStatus.values()[json.optInt("referMsgStatus", 0)];
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
            setMentionedInfo(parseJsonToMentionInfo(json.optJSONObject("mentionedInfo")));
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // a body that is not JSON leaves the fields empty
        }
    }

    /** A reply in the conversation with targetId quoting the body of the message with referenceUid. */
    public static ReferenceMessage obtainMessage(String targetId, MessageContent referenceContent, String referenceUid) {
        ReferenceMessage message = new ReferenceMessage();
        message.referMsgUserId = targetId;
        message.referenceContent = referenceContent;
        message.uId = referenceUid;
        return message;
    }

    /**
     * The quoted body in referenceContent is never encoded or decoded here, so it is lost through
     * encode and through a parcel, and a decoded reply always has a null referenceContent. The
     * client's own class also encodes the quoted body and its type.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", editSendText);
            json.putOpt("referMsgUid", uId);
            json.putOpt("referMsgUserId", referMsgUserId);
            json.putOpt("extra", extra);
            json.put("referMsgStatus", referMsgStatus.ordinal());
            json.putOpt("user", getJSONUserInfo());
            json.putOpt("mentionedInfo", getJsonMentionInfo());
        } catch (JSONException e) {
            return new byte[0];
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getEditSendText() {
        return editSendText;
    }

    public void setEditSendText(String editSendText) {
        this.editSendText = editSendText;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }

    public void setReferenceContent(MessageContent referenceContent) {
        this.referenceContent = referenceContent;
    }

    public String getUId() {
        return uId;
    }

    /** The uid of the quoted message (as getUId). */
    public String getReferMsgUid() {
        return uId;
    }

    public String getReferMsgUserId() {
        return referMsgUserId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ReferenceMessageStatus getReferMsgStatus() {
        return referMsgStatus;
    }

    public void setReferMsgStatus(ReferenceMessageStatus referMsgStatus) {
        this.referMsgStatus = referMsgStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ReferenceMessage> CREATOR = new Creator<ReferenceMessage>() {
        @Override
        public ReferenceMessage createFromParcel(Parcel in) {
            return new ReferenceMessage(in.createByteArray());
        }

        @Override
        public ReferenceMessage[] newArray(int size) {
            return new ReferenceMessage[size];
        }
    };
}
