/*
 * Chat message content whose single payload is a content string holding JSON; getText reads its
 * "title" entry for display. encode and the byte[] constructor wrap content with user and mention
 * info in a UTF-8 JSON object. writeToParcel and the Parcel constructor copy the same three values
 * in a fixed order.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "PP:DatePlaySayHiToPlayer")
public class PlaySayHiToPlayerMsg extends MessageContent {

    private String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String json) {
        this.content = json;
    }

    /**
     * Inverse of encode; absent keys leave fields null. Empty or undecodable input leaves the
     * message blank, and a parse error keeps whatever was set before the failing key.
     */
    public PlaySayHiToPlayerMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // The fully qualified TextUtils here is the project utility, because the imported
        // TextUtils name refers to Android's class.
        if (!com.dorvinia.cylavik.common.base.utils.TextUtils.isEmptyOrNull(jsonStr)) {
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

    private PlaySayHiToPlayerMsg(String content) {
        this.content = content;
    }

    /**
     * Factory over the private String constructor; user and mention info start null.
     */
    public static PlaySayHiToPlayerMsg obtain(String content) {
        MethodTracer.i(26631);
        PlaySayHiToPlayerMsg model = new PlaySayHiToPlayerMsg(content);
        MethodTracer.o(26631);
        return model;
    }

    /**
     * A JSONException skips the later puts, but the partial object is still encoded. The null
     * branch is reached only if the UTF-8 charset is unsupported.
     */
    @Override
    public byte[] encode() {
        MethodTracer.i(26632);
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
            MethodTracer.o(26632);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
            MethodTracer.o(26632);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parses content on every call. It returns "" when content is null or empty, is not valid
     * JSON, or has no title; for example {"title":"Hi"} gives "Hi".
     */
    public String getText() {
        String tips;
        MethodTracer.i(26634);
        if (TextUtils.isEmpty(this.content)) {
            tips = "";
        } else {
            try {
                tips = new JSONObject(this.content).optString("title", "");
            } catch (JSONException e) {
                Logz.e(e);
                tips = "";
            }
        }
        MethodTracer.o(26634);
        return tips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26633);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26633);
    }

    /**
     * Must read content, user info and mention info in exactly the order writeToParcel writes
     * them.
     */
    public PlaySayHiToPlayerMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * The creator class is named PlayInterestMsgCreator, but it builds PlaySayHiToPlayerMsg
     * instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<PlaySayHiToPlayerMsg> CREATOR = new PlayInterestMsgCreator();

    static class PlayInterestMsgCreator implements Parcelable.Creator<PlaySayHiToPlayerMsg> {
        PlayInterestMsgCreator() {
        }

        @Override
        public PlaySayHiToPlayerMsg createFromParcel(Parcel source) {
            MethodTracer.i(26628);
            PlaySayHiToPlayerMsg playInterestMsg = new PlaySayHiToPlayerMsg(source);
            MethodTracer.o(26628);
            return playInterestMsg;
        }

        @Override
        public PlaySayHiToPlayerMsg[] newArray(int size) {
            MethodTracer.i(26629);
            PlaySayHiToPlayerMsg[] playInterestMsgArr = new PlaySayHiToPlayerMsg[size];
            MethodTracer.o(26629);
            return playInterestMsgArr;
        }
    }
}
