/*
 * Carries a GIF sticker chat message whose payload is a JSON string, plus optional extra text,
 * sender and mention info. encode stores that string under the key jsonGif and the byte[]
 * constructor reads the same key back, while the Parcel methods copy the fields in one fixed
 * order. getBqmmGif parses the string into an LZBQMMGif on first use and caches it.
 */
package com.dorvinia.cylavik.socialbusiness.message.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.zalnera.social.biz.chat.models.bean.LZBQMMGif;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义表情消息类型
 */
@MessageTag(flag = io.rong.imlib.MessageTag.ISCOUNTED, value = "Lizhi:GifMsg")
@NBSInstrumented
public class GifMessage extends MessageContent {
    private final static String TAG = GifMessage.class.getSimpleName();

    /**
     * 表情的json字符串
     */
    private String gifMessageString;

    /**
     * 对应的额外内容
     */
    private String extra;

    /**
     * 解析后的表情实体,首次获取时解析并缓存
     */
    private LZBQMMGif bqmmGif;

    /**
     * obtain only forwards here; extra, user info and mention info start unset.
     */
    public GifMessage(String gifMessageString) {
        this.gifMessageString = gifMessageString;
    }

    public static GifMessage obtain(String gifMessageString) {
        GifMessage emojiMessage = new GifMessage(gifMessageString);
        return emojiMessage;
    }

    /**
     * Decodes bytes written by encode, and a missing key leaves its field null. TextUtils.isEmpty
     * skips parsing for an empty payload, so zero bytes yield an object with gifMessageString and
     * extra both null.
     */
    public GifMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
                if (jsonObject.has("jsonGif")) {
                    this.gifMessageString = jsonObject.getString("jsonGif");
                }
                if (jsonObject.has("extra")) {
                    this.extra = jsonObject.getString("extra");
                }
                if (jsonObject.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
                if (jsonObject.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    public String getGifMessageString() {
        return gifMessageString;
    }

    public void setGifMessageString(String gifMessageString) {
        this.gifMessageString = gifMessageString;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * A parse failure returns null without logging or caching, so each later call tries again; a
     * successful result is returned on later calls without re-reading gifMessageString.
     */
    public LZBQMMGif getBqmmGif() {
        if (bqmmGif == null) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(this.gifMessageString);
                bqmmGif = new LZBQMMGif(jsonObject);
            } catch (Exception e) {
                return null;
            }
        }
        return bqmmGif;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null gifMessageString drops the jsonGif key, since put with a null value removes
            // it, and decodes back to null; an empty extra is also left out.
            jsonObj.put("jsonGif", this.gifMessageString);
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra);
            }

            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // Returns null if the UTF-8 encoding step fails.
        byte[] data = null;
        try {
            data = (!(jsonObj instanceof JSONObject) ? jsonObj.toString() : NBSJSONObjectInstrumentation.toString(jsonObj)).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {

        // Written in the order the Parcel constructor reads: gif string, extra, user info, mention
        // info. The cached bqmmGif is not parcelled and is parsed again after rebuilding.
        ParcelUtils.writeToParcel(dest, this.gifMessageString);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public GifMessage(Parcel in) {
        this.gifMessageString = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * CREATOR lets Android rebuild a GifMessage from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<GifMessage> CREATOR = new GifMessageCreator();

    static class GifMessageCreator implements Parcelable.Creator<GifMessage> {
        public GifMessage createFromParcel(Parcel source) {
            return new GifMessage(source);
        }

        public GifMessage[] newArray(int size) {
            return new GifMessage[size];
        }
    }

}
