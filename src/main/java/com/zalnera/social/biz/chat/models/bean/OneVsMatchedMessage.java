/*
 * Carries a chat message whose payload is a single JSON string, content, plus the user and mention
 * info from MessageContent. encode and the byte[] constructor share the keys content, user and
 * metioned. writeToParcel and the Parcel constructor, reached through OneVsMatchedMessageCreator,
 * share one fixed field order. getText reads a text field out of content for display and falls
 * back to the one_vs_msg string resource when that field yields nothing.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnera.social.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "PP:OneVsOneMatchedMsg")
public class OneVsMatchedMessage extends MessageContent {
    /**
     * Android rebuilds this Parcelable through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<OneVsMatchedMessage> CREATOR = new OneVsMatchedMessageCreator();
    private static final String TAG = OneVsMatchedMessage.class.getSimpleName();
    private String content;

    /**
     * Private, so callers build new messages with obtain.
     */
    private OneVsMatchedMessage(String content) {
        this.content = content;
    }

    /**
     * Each create method only delegates to the Parcel constructor, and each array method only
     * allocates an array of the given size.
     */
    static class OneVsMatchedMessageCreator implements Parcelable.Creator<OneVsMatchedMessage> {
        public OneVsMatchedMessage createFromParcel(Parcel source) {
            return createOneVsMatchedMessage(source);
        }

        public OneVsMatchedMessage createOneVsMatchedMessage(Parcel source) {
            return new OneVsMatchedMessage(source);
        }

        public OneVsMatchedMessage[] newArray(int size) {
            return newOneVsMatchedMessageArray(size);
        }

        public OneVsMatchedMessage[] newOneVsMatchedMessageArray(int size) {
            return new OneVsMatchedMessage[size];
        }
    }

    public static OneVsMatchedMessage obtain(String content) {
        OneVsMatchedMessage model = new OneVsMatchedMessage(content);
        return model;
    }

    @Override
    public byte[] encode() {
        // A null content drops the content key, since JSONObject.put removes a key when given
        // null. user and metioned are written only when the base class has them.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);

            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }

            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            // A JSON error is only logged, so the keys added before it are still encoded.
            Logz.e(e);
        }
        String str = jsonObj.toString();
        byte[] result;
        try {
            result = str.getBytes("UTF-8");
            return result;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // Returned only when the UTF-8 conversion fails.
        return null;
    }

    public String getContent() {
        return content;
    }

    /**
     * Never returns an empty string: null or empty content, invalid JSON, or a missing or empty
     * text all fall through to the one_vs_msg resource. Example: content holding text Hi gives Hi,
     * while an empty JSON object gives the resource string.
     */
    public String getText() {
        String text = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                text = jsonObject.optString("text", "");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        if (StringUtils.isEmpty(text)) {
            // Looked up on each call rather than cached, so the result follows the app's current
            // resources.
            text = ApplicationContext.getAppContext().getString(R.string.one_vs_msg);
        }
        return text;
    }

    public void setContent(String content) {
        this.content = content;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Decodes a received payload in which every key is optional. A failed UTF-8 conversion or
     * invalid JSON leaves content null, and the fields parsed before an error are kept.
     */
    public OneVsMatchedMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }

        if (!StringUtils.isEmpty(jsonStr)) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(jsonStr);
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
     * Reads in the exact order writeToParcel writes: content, user info, mentioned info.
     */
    public OneVsMatchedMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
