/*
 * Carries a chat message, stored and counted as unread, that invites the user to rate a play
 * order, and converts it between wire JSON, an Android Parcel and display fields. On the wire it
 * is a UTF-8 JSON object whose "content" key holds a second JSON string. Decoding it runs
 * onDisplayMessage, which lifts title, desc, orderId and action out of that inner string. Whether
 * the rating is done is kept in the Message extra instead: updateFinishAppraiseStatus writes
 * status, satisfy and anonymous there, and isMessageAppraise reads them back into this object.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.lzlogan.Logz;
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

import social.order.appraise.models.bean.AppraiseInfo;

/**
 *
 * 陪玩订单评价消息
 *
 */
@MessageTag(value = "PP:DatePlayOrderEvaluationInvite", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class PlayOrderAppraiseMsg extends MessageContent {

    /**
     * Android rebuilds instances from a Parcel through this creator, which calls the Parcel
     * constructor.
     */
    public final static Creator<PlayOrderAppraiseMsg> CREATOR = new PlayInterestMsgCreator();

    /**
     * Values of the "status" key in the Message extra; only MESSAGE_APPRAISE_FINISH makes
     * isMessageAppraise return true, and a missing key reads as MESSAGE_APPRAISE_NORMAL.
     */
    public final static int MESSAGE_APPRAISE_NORMAL = 0;
    public static final int MESSAGE_APPRAISE_FINISH = 1;

    /**
     * Builds an outgoing message from the inner JSON string; title and the other display fields
     * stay unset until onDisplayMessage runs.
     */
    public static PlayOrderAppraiseMsg obtain(String content) {
        PlayOrderAppraiseMsg playInterestMsg = new PlayOrderAppraiseMsg(content);
        return playInterestMsg;
    }

    private PlayOrderAppraiseMsg(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        // A null content makes put drop the key, and a JSONException is only logged, so whatever
        // keys were put are still encoded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("metioned", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }

        try {
            // The null return below is reached only if the UTF-8 charset is unsupported.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        return null;
    }

    public PlayOrderAppraiseMsg(byte[] data) {
        String json = null;
        try {
            json = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        // A failed decode leaves json null, so an unreadable payload yields a message with no
        // content or user data instead of throwing.
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("content")) {
                    this.content = jsonObject.getString("content");
                    // Parses the inner string at once so a received message has its display fields
                    // ready; e.g. content {"title":"Rate","orderId":"42"} gives title "Rate",
                    // orderId "42", and desc and action "".
                    onDisplayMessage();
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
     * Reads the three values in the same order writeToParcel writes them; changing one side alone
     * would shift every later read.
     */
    public PlayOrderAppraiseMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Gives the inner "title" for previews, or "" when content is empty or not JSON; unlike
     * onDisplayMessage it stores nothing.
     */
    public String getText() {
        String text = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                text = object.optString("title", "");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        return text;
    }

    private String title;

    private String desc;

    private String action;

    private String orderId;

    private int satisfy;

    private int anonymous;

    public String getAction() {
        return action;
    }
    public String getOrderId() {
        return orderId;
    }

    public int getSatisfy() {
        return satisfy;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Missing keys become "", while malformed content leaves the fields with their earlier values.
     */
    public void onDisplayMessage() {
        if (!StringUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                title = object.optString("title", "");
                desc = object.optString("content", "");
                orderId = object.optString("orderId", "");
                action = object.optString("action", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Besides the result, copies satisfy (default 1) and anonymous (default 0) into this object,
     * so call it before getSatisfy or getAnonymous. Example: extra {"status":1,"satisfy":3}
     * returns true with satisfy 3 and anonymous 0; an empty extra returns false and leaves the
     * fields unchanged.
     */
    public boolean isMessageAppraise(Message message){
        String extra = message.getExtra();
        if(StringUtils.isEmpty(extra)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            int statusCMD = jsonObject.optInt("status", MESSAGE_APPRAISE_NORMAL);
            satisfy = jsonObject.optInt("satisfy", 1);
            anonymous = jsonObject.optInt("anonymous", 0);
            return statusCMD == MESSAGE_APPRAISE_FINISH;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateFinishAppraiseStatus(Message message, AppraiseInfo appraise) {
        // Without a positive message id there is no id to hand to setMessageExtra2, so the call
        // does nothing.
        if (message == null || message.getMessageId() <= 0) {
            return;
        }
        // Builds a fresh object, so any other keys an earlier extra held are lost; this JSON is
        // what isMessageAppraise later reads.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", MESSAGE_APPRAISE_FINISH);
            jsonObject.put("satisfy", appraise.getSatisfy());
            jsonObject.put("anonymous", appraise.getAnonymous());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extra = jsonObject.toString();
        // Sets the extra on the in-memory message as well as passing it on by id, so the caller's
        // copy reads as finished without reloading.
        message.setExtra(extra);
        RongYunManager.getInstance().setMessageExtra2(message.getMessageId(),
                extra, null);
    }

    static class PlayInterestMsgCreator implements Parcelable.Creator {

        @Override
        public PlayOrderAppraiseMsg createFromParcel(Parcel source) {
            return new PlayOrderAppraiseMsg(source);
        }

        @Override
        public PlayOrderAppraiseMsg[] newArray(int size) {
            return new PlayOrderAppraiseMsg[size];
        }
    }
}
