/*
 * Represents a relation application sent as a Rong IM message under the tag PP:UserRelationApply,
 * with its details in a JSON content string. encode and the byte[] constructor move content plus
 * user and mention info over the wire, and the parcel methods copy the same three values in a
 * fixed order. getOrderId and getMsgRelation pull id and relation out of content on each call. The
 * processing state is kept apart from content, in the extra string of the surrounding Message.
 * updateRelationApplyStatus writes that extra and persists it through RongYunManager, and
 * getOrderStatus later reads it back, so both must use the same order_status key.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "PP:UserRelationApply", flag = 3)
public class UserRelationApplyMsg extends MessageContent {
    public static final Parcelable.Creator<UserRelationApplyMsg> CREATOR = new UserRelationApplyCreator();
    /**
     * These key names match the string literals used in updateRelationApplyStatus and
     * getOrderStatus.
     */
    public static final String KEY_EXTRA_MSG_OPERATE = "operate_resp";
    public static final String KEY_EXTRA_MSG_ORDER_STATUS = "order_status";
    public static final int STATUS_MSG_RELATION_APPLY = 1;
    private String content;

    public UserRelationApplyMsg(String content) {
        this.content = content;
    }

    /**
     * Maps an operation code to the stored order status: 1 gives 2, 2 gives 3, 3 gives 4, and any
     * other code gives 0.
     */
    private int getStatus(int operation) {
        if (operation == 1) {
            return 2;
        }
        if (operation == 2) {
            return 3;
        }
        if (operation == 3) {
            return 4;
        }
        return 0;
    }

    public static UserRelationApplyMsg obtain(String content) {
        MethodTracer.i(26660);
        UserRelationApplyMsg userRelationOption = new UserRelationApplyMsg(content);
        MethodTracer.o(26660);
        return userRelationOption;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same envelope as the other message types: content always, and user and metioned
     * only when the superclass supplies them. A JSONException is logged and the partial object is
     * still encoded.
     */
    public byte[] encode() {
        MethodTracer.i(26661);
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
            MethodTracer.o(26661);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
            MethodTracer.o(26661);
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns "" when content is null, the relation key is absent, or content is not valid JSON,
     * so callers cannot tell these cases from an empty relation.
     */
    public String getMsgRelation() {
        MethodTracer.i(26666);
        if (this.content == null) {
            MethodTracer.o(26666);
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(this.content);
            if (jsonObject.has("relation")) {
                String relation = jsonObject.getString("relation");
                MethodTracer.o(26666);
                return relation;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(26666);
        return "";
    }

    /**
     * Only RECEIVE selects the receiver text; every other direction gets the sender text.
     */
    public String getMsgTipsContent(Message message) {
        MethodTracer.i(26667);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            String receiverTips = PPResUtil.getString4(R.string.user_relation_apply_tips_receiver);
            MethodTracer.o(26667);
            return receiverTips;
        }
        String sendTips = PPResUtil.getString4(R.string.user_relation_apply_tips_send);
        MethodTracer.o(26667);
        return sendTips;
    }

    /**
     * Reads id from content as a long. Null content, a missing key or unparsable JSON all give 0,
     * so callers cannot tell these cases from a stored id of 0.
     */
    public long getOrderId() {
        long id;
        MethodTracer.i(26664);
        if (this.content == null) {
            MethodTracer.o(26664);
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(this.content);
            if (jsonObject.has("id")) {
                id = jsonObject.getLong("id");
            } else {
                id = 0;
            }
        } catch (JSONException e) {
            Logz.e(e);
            id = 0;
        }
        MethodTracer.o(26664);
        return id;
    }

    /**
     * Reads order_status from the message's extra, not from content. An empty extra, a missing key
     * or a non-integer value gives 0. After updateRelationApplyStatus(message, 2), this returns 3.
     */
    public int getOrderStatus(Message message) {
        int status;
        MethodTracer.i(26665);
        try {
            String extra = message.getExtra();
            if (TextUtils.isEmptyOrNull(extra)) {
                status = 0;
            } else {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("order_status")) {
                    status = jsonObject.getInt("order_status");
                } else {
                    status = 0;
                }
            }
        } catch (JSONException e) {
            Logz.e(e);
            status = 0;
        }
        MethodTracer.o(26665);
        return status;
    }

    /**
     * Does nothing for a null message or for a message id of 0 or less.
     */
    public void updateRelationApplyStatus(Message message, int operation) {
        MethodTracer.i(26663);
        if (message != null && message.getMessageId() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The new extra replaces any existing one rather than merging with it; for
                // operation 2 it is {"operate_resp":2,"order_status":3}.
                jsonObject.put("operate_resp", operation);
                jsonObject.put("order_status", getStatus(operation));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String extra = jsonObject.toString();
            // Updating the in-memory message before persisting lets getOrderStatus on this same
            // object see the new status at once.
            message.setExtra(extra);
            RongYunManager.getInstance().setMessageExtra2(message.getMessageId(), extra, null);
        }
        MethodTracer.o(26663);
    }

    /**
     * Write order content, user info, mention info must match the read order in the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26662);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26662);
    }

    public UserRelationApplyMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Empty or undecodable bytes leave all fields null. The keys are read in one try block, so a
     * user value that is not a JSON object throws and metioned is never read.
     */
    public UserRelationApplyMsg(byte[] data) {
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
    static class UserRelationApplyCreator implements Parcelable.Creator<UserRelationApplyMsg> {
        UserRelationApplyCreator() {
        }

        public UserRelationApplyMsg createFromParcel(Parcel source) {
            MethodTracer.i(26657);
            UserRelationApplyMsg userRelationOption = new UserRelationApplyMsg(source);
            MethodTracer.o(26657);
            return userRelationOption;
        }

        public UserRelationApplyMsg[] newArray(int size) {
            return new UserRelationApplyMsg[size];
        }
    }
}
