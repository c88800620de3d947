/*
 * Carries a GIF chat message for the io.rong IM library. The payload is a JSON string describing
 * the GIF and an optional extra string, along with the sender and mention info inherited from
 * MessageContent. encode writes these as UTF-8 JSON under the keys jsonGif, extra, user and
 * metioned, and the byte[] constructor reads the same keys back, so the two must change together.
 * writeToParcel and the Parcel constructor pass the same four values across processes in one fixed
 * order. getBqmmGif parses the JSON string into an LZBQMMGif on demand and caches the result.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.text.TextUtils;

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
 * The tag value names this message type on the wire, so changing it stops this class from decoding
 * messages sent under the old value.
 */
@MessageTag(flag = 3, value = "Lizhi:GifMsg")
public class GifMessage extends MessageContent {
    private static final String TAG = GifMessage.class.getSimpleName();

    private String gifMessageString;
    /**
     * Filled by getBqmmGif on its first successful parse. setGifMessageString does not clear it,
     * so a GIF that was already parsed keeps its earlier value.
     */
    private LZBQMMGif bqmmGif;
    private String extra;

    public static GifMessage obtain(String messageString) {
        GifMessage model = new GifMessage(messageString);
        return model;
    }

    @Override
    public byte[] encode() {
        // jsonGif is always put, but JSONObject.put with a null value removes the key, so a null
        // GIF string is left out. extra is written only when non-empty, and user and metioned only
        // when the base class has them, so the decoder must treat every key as optional.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("jsonGif", gifMessageString);

            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra);
            }

            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("metioned", getJsonMentionInfo());
        } catch (JSONException e) {
            // A JSON error is only logged, and encoding goes on with whatever keys were added
            // before it.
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
        // Reached only when UTF-8 is reported as unsupported, and callers then get null instead of
        // bytes.
        return null;
    }

    public LZBQMMGif getBqmmGif() {
        // Parses at most once as long as the parse succeeds. A failed parse, such as a null or
        // non-JSON string, returns null and leaves the cache empty, so the next call tries again.
        if (this.bqmmGif == null) {
            JSONObject obj;
            try {
                obj = new JSONObject(this.gifMessageString);
                this.bqmmGif = new LZBQMMGif(obj);
            } catch (Exception e) {
                return null;
            }
        }
        return this.bqmmGif;
    }

    @Override
    public String getExtra() {
        return this.extra;
    }

    public String getGifMessageString() {
        return this.gifMessageString;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGifMessageString(String gifMessageString) {
        this.gifMessageString = gifMessageString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.gifMessageString);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Decodes a received payload without throwing. A failed UTF-8 conversion or invalid JSON
     * leaves the fields null, and an error partway through keeps the fields already set. For
     * example, a valid jsonGif followed by a user value that is not an object keeps
     * gifMessageString but sets no user info.
     */
    public GifMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }

        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("jsonGif")) {
                    this.gifMessageString = jsonObj.getString("jsonGif");
                }

                if (jsonObj.has("extra")) {
                    this.extra = jsonObj.getString("extra");
                }

                if (jsonObj.has("user"))
                    setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
                if (jsonObj.has("metioned"))
                    setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("metioned")));
            } catch (JSONException e) {
                Logz.e(e);
            }

        }
    }

    /**
     * Must read in the order writeToParcel writes: GIF string, extra, user info, mentioned info.
     */
    public GifMessage(Parcel in) {
        this.gifMessageString = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GifMessage> CREATOR = new Creator<GifMessage>() {
        @Override
        public GifMessage createFromParcel(Parcel source) {
            return new GifMessage(source);
        }

        @Override
        public GifMessage[] newArray(int size) {
            return new GifMessage[size];
        }
    };

    /**
     * Sets only the GIF string, so extra, user and mention info stay null until they are set.
     */
    public GifMessage(String messageString) {
        super();
        this.gifMessageString = messageString;
    }
}
