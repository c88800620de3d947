/*
 * Carries an order chat message whose payload is one JSON string, content, plus the user and
 * mention info from MessageContent. encode and the byte[] constructor share the keys content, user
 * and metioned. writeToParcel and the Parcel constructor, reached through OrderPlayMsgCreator,
 * share one fixed order. getText builds an HTML snippet for display from the title in content.
 * updateButtonState records an integer state in the extra of a stored Message and saves it through
 * RongYunManager.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnera.social.R;
import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ResUtil;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "PP:DatePlayOrderMsg")
public class OrderPlayMsg extends MessageContent {
    /**
     * Android rebuilds this Parcelable through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<OrderPlayMsg> CREATOR = new OrderPlayMsgCreator();
    private String content;

    /**
     * Private, so new messages come from obtain.
     */
    private OrderPlayMsg(String content) {
        this.content = content;
    }

    /**
     * Each create method only delegates to the Parcel constructor, and each array method only
     * allocates an array of the given size.
     */
    static class OrderPlayMsgCreator implements Parcelable.Creator<OrderPlayMsg> {
        public OrderPlayMsg createFromParcel(Parcel source) {
            return createOrderPlayMsg(source);
        }

        public OrderPlayMsg createOrderPlayMsg(Parcel source) {
            return new OrderPlayMsg(source);
        }

        public OrderPlayMsg[] newArray(int size) {
            return newOrderPlayMsgArray(size);
        }

        public OrderPlayMsg[] newOrderPlayMsgArray(int size) {
            return new OrderPlayMsg[size];
        }
    }

    public static OrderPlayMsg obtain(String content) {
        OrderPlayMsg model = new OrderPlayMsg(content);
        return model;
    }

    @Override
    public byte[] encode() {
        // A null content drops the content key, because JSONObject.put removes a key when given
        // null. user and metioned are added only when present.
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
     * Always starts with a colored label from the ordersheet_msg_order string inside a font tag,
     * then appends the title from content. Empty or invalid content, or a missing title, gives the
     * label alone. The result is HTML, so it must be rendered as HTML for the color to show
     * instead of the raw tags.
     */
    public String getText() {
        String text = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                text = jsonObject.optString("title", "");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        // The color covers only the label, and the title follows outside the closing font tag.
        // Example: title Dinner gives the colored label immediately followed by Dinner.
        text = "<font color=\"#FF6D89\">" + ResUtil.getString6(R.string.ordersheet_msg_order) + "</font>" + text;
        return text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overwrites the whole extra with a JSON object holding only state, so state 2 gives an object
     * with state 2. The same string is then saved for the stored message by its id. It reads none
     * of this instance's fields, so only the Message passed in decides which message is changed.
     */
    public void updateButtonState(Message msg, int state) {
        String ext = String.format("{\"state\": %s}", state);
        msg.setExtra(ext);
        RongYunManager.getInstance().setMessageExtra2(msg.getMessageId(), ext, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Decodes a received payload in which every key is optional. A failed UTF-8 conversion or
     * invalid JSON leaves content null instead of throwing, and the fields parsed before an error
     * are kept.
     */
    public OrderPlayMsg(byte[] data) {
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
    public OrderPlayMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
