/*
 * Chat message content carrying a link card string plus an optional extra string, serialized two
 * ways. encode and the byte[] constructor convert to and from a UTF-8 JSON object, while
 * writeToParcel and the Parcel constructor copy the same four values (link card, extra, user info,
 * mention info) in a fixed order. setTaskId and getTaskId treat the extra string as a JSON object
 * of its own and read or rewrite its taskId entry. Each traced method pairs MethodTracer.i with a
 * matching MethodTracer.o on every return path.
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

@MessageTag(value = "Lizhi:LinkCardMsg", flag = 3)
public class LinkCardMessage extends MessageContent {
    private static final String TAG = "LinkCardMessage";
    private String linkCard;
    private String extra;

    @Override
    public String getExtra() {
        return extra;
    }

    public String getLinkCard() {
        return linkCard;
    }

    public void setLinkCard(String linkCard) {
        this.linkCard = linkCard;
    }

    /**
     * Factory over the private String constructor; extra, user info and mention info start null.
     */
    public static LinkCardMessage obtain(String linkCard) {
        MethodTracer.i(26615);
        LinkCardMessage model = new LinkCardMessage(linkCard);
        MethodTracer.o(26615);
        return model;
    }

    @Override
    public void setExtra(String s) {
        this.extra = s;
    }

    /**
     * Merges taskId into the JSON already held in extra instead of replacing it: with extra
     * {"a":1}, setTaskId(5) leaves {"a":1,"taskId":5}. A null extra starts a fresh object. If
     * extra is not valid JSON the exception is logged and extra stays as it was.
     */
    public void setTaskId(long taskId) {
        MethodTracer.i(26617);
        try {
            JSONObject jsonObject;
            if (this.extra != null) {
                jsonObject = new JSONObject(this.extra);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("taskId", taskId);
            this.extra = jsonObject.toString();
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(26617);
    }

    /**
     * Returns 0 when extra is null, is not valid JSON, or has no taskId entry, so these cases
     * cannot be told apart from a stored task id of 0.
     */
    public long getTaskId() {
        MethodTracer.i(26616);
        if (this.extra != null) {
            try {
                long taskId = new JSONObject(this.extra).optLong("taskId", 0);
                MethodTracer.o(26616);
                return taskId;
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(26616);
        return 0;
    }

    private LinkCardMessage(String linkCard) {
        this.linkCard = linkCard;
    }

    /**
     * Reads in the same order writeToParcel writes: link card, extra, user info, mention info.
     * Changing one side without the other misaligns every later field.
     */
    public LinkCardMessage(Parcel in) {
        this.linkCard = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Decodes the JSON built by encode, taking the link card from the "metadata" key. Absent keys
     * leave their fields null. Empty or undecodable input leaves the message blank, and a parse
     * error is logged while keeping the fields set before the failing key.
     */
    public LinkCardMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!TextUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("metadata")) {
                    this.linkCard = jsonObj.getString("metadata");
                }
                if (jsonObj.has("extra")) {
                    this.extra = jsonObj.getString("extra");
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
     * Builds {"metadata": linkCard, "extra": ..., "user": ..., "metioned": ...}, adding extra only
     * when it is non-empty and user or mention info only when present. A JSONException skips the
     * remaining puts, but the partial object is still encoded. The null return needs UTF-8 to be
     * unsupported, and every Java platform is required to support it.
     */
    @Override
    public byte[] encode() {
        MethodTracer.i(26618);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("metadata", this.linkCard);
            if (!TextUtils.isNullOrEmpty(this.extra)) {
                jsonObj.put("extra", this.extra);
            }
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
            MethodTracer.o(26618);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
            MethodTracer.o(26618);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26619);
        ParcelUtils.writeToParcel(dest, this.linkCard);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26619);
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<LinkCardMessage> CREATOR = new LinkCardMessageCreator();

    static class LinkCardMessageCreator implements Parcelable.Creator<LinkCardMessage> {
        LinkCardMessageCreator() {
        }

        @Override
        public LinkCardMessage createFromParcel(Parcel source) {
            MethodTracer.i(26612);
            LinkCardMessage linkCardMessage = new LinkCardMessage(source);
            MethodTracer.o(26612);
            return linkCardMessage;
        }

        @Override
        public LinkCardMessage[] newArray(int size) {
            MethodTracer.i(26613);
            LinkCardMessage[] linkCardMessageArr = new LinkCardMessage[size];
            MethodTracer.o(26613);
            return linkCardMessageArr;
        }
    }
}
