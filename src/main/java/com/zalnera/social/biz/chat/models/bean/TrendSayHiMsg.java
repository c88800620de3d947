/*
 * Carries a say-hi chat message registered under the Rong IM tag PP:TrendSayHi, whose only data of
 * its own is the content string. encode packs content together with the inherited user and mention
 * info into a JSON object sent as UTF-8 bytes, and the byte[] constructor unpacks the same keys.
 * writeToParcel and the Parcel constructor copy the same three values in one fixed order, and
 * CREATOR rebuilds instances from parcels through that constructor. Unlike RoomInteractMsg,
 * content is kept as an opaque string and is never parsed here.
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

@MessageTag(value = "PP:TrendSayHi", flag = 3)
public class TrendSayHiMsg extends MessageContent {
    public static final Parcelable.Creator<TrendSayHiMsg> CREATOR = new TrendSayHiMsgMsgCreator();
    /**
     * Opaque payload string and the only field this class writes itself; user and mention info
     * come from the superclass.
     */
    private String content;

    private TrendSayHiMsg(String content) {
        this.content = content;
    }

    /**
     * The only way to build an instance from a content string, since that constructor is private.
     */
    public static TrendSayHiMsg obtain(String content) {
        MethodTracer.i(26654);
        TrendSayHiMsg trendSayHiMsg = new TrendSayHiMsg(content);
        MethodTracer.o(26654);
        return trendSayHiMsg;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * User and mention info are added only when non-null, under the keys user and metioned that
     * the byte[] constructor reads back. A JSONException is logged and the partial object is still
     * encoded; null is returned only if UTF-8 is reported unsupported.
     */
    public byte[] encode() {
        MethodTracer.i(26655);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", this.content);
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
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(26655);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
            MethodTracer.o(26655);
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * These three writes must stay in the order the Parcel constructor reads them; swapping any
     * two would read one value into another's slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26656);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26656);
    }

    public TrendSayHiMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Empty or undecodable bytes leave content, user and mention info all null. The keys are read
     * in one try block, so a user value that is not a JSON object throws and metioned is never
     * read.
     */
    public TrendSayHiMsg(byte[] data) {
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

    /**
     * Parcelable factory exposed as CREATOR; createFromParcel only delegates to the Parcel
     * constructor.
     */
    static class TrendSayHiMsgMsgCreator implements Parcelable.Creator<TrendSayHiMsg> {
        TrendSayHiMsgMsgCreator() {
        }

        public TrendSayHiMsg createFromParcel(Parcel source) {
            MethodTracer.i(26651);
            TrendSayHiMsg trendSayHiMsg = new TrendSayHiMsg(source);
            MethodTracer.o(26651);
            return trendSayHiMsg;
        }

        public TrendSayHiMsg[] newArray(int size) {
            return new TrendSayHiMsg[size];
        }
    }
}
