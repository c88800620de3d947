/*
 * Chat message content, tagged PP:DatePlayInteract, that carries a JSON string in content. It
 * moves between a UTF-8 JSON byte payload (encode and the byte[] constructor), a Parcel
 * (writeToParcel and the Parcel constructor via CREATOR) and in-memory fields. The content string
 * is read two ways: onDisplayMessage reads a skillList array into dateInteractSkillList, and
 * getText reads a title field. Only the byte[] constructor fills the skill list by itself; after
 * obtain, setContent or unparcelling, onDisplayMessage must be called to fill it.
 */
package com.zalnera.social.biz.chat.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "PP:DatePlayInteract", flag = 3)
public class DatePlayInteractMsg extends MessageContent {

    /**
     * Starts empty and is cleared and refilled in place by onDisplayMessage, so callers holding
     * this list reference see the update.
     */
    public List<DateInteractSkill> dateInteractSkillList = new ArrayList<>();
    /**
     * Wrapper that lets Gson map a top-level "skillList" JSON array out of content.
     */
    private static class DateInteractSkillList {
        public List<DateInteractSkill> skillList;
    }

    public static class DateInteractSkill {
        public String cover;
        public String certImage;
        /**
         * The JSON key "price" lands in value; the other fields use their own names as keys.
         */
        @SerializedName("price")
        public String value;
        public String unit;
        public String name;
        public boolean isSelect;
        public long userId;
        public long id;
    }

    private String content;
    public static final Parcelable.Creator<DatePlayInteractMsg> CREATOR = new DatePlayInteractMsgCreator();

    public String getContent() {
        return this.content;
    }

    private DatePlayInteractMsg(String content) {
        this.content = content;
    }

    public DatePlayInteractMsg(byte[] data) {
        String jsonStr = null;
        try {
            // If decoding fails, jsonStr stays null, the parse below is skipped and the message
            // has no content.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!StringUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Each key is optional. A JSONException, for example "user" present but not an
                // object, is logged and skips the later keys while keeping what was already set.
                if (jsonObject.has("content")) {
                    this.content = jsonObject.getString("content");
                    // Runs here so the skill list is ready as soon as the payload is decoded.
                    onDisplayMessage();
                }
                if (jsonObject.has("user")) {
                    this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }

                if (jsonObject.has("metioned")) {
                    this.setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
    }

    public static DatePlayInteractMsg obtain(String content) {
        MethodTracer.i(111267);
        DatePlayInteractMsg DatePlayInteractMsg = new DatePlayInteractMsg(content);
        MethodTracer.o(111267);
        return DatePlayInteractMsg;
    }

    public byte[] encode() {
        MethodTracer.i(111269);
        JSONObject jsonObject = new JSONObject();

        try {
            // Android's JSONObject.put removes the key when the value is null, so a null content
            // yields a payload without "content".
            jsonObject.put("content", this.content);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                // The "metioned" key must match the key the byte[] constructor looks up.
                jsonObject.putOpt("metioned", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        try {
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(111269);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        MethodTracer.o(111269);
        // Null comes back only when UTF-8 encoding throws; JSON errors above are logged and the
        // partial object is still encoded.
        return null;
    }

    public String getText() {
        MethodTracer.i(111271);
        String conversationTitle = "";
        // Example: content {"title":"Play","skillList":[]} gives "Play"; empty, null or non-JSON
        // content gives "".
        if (!TextUtils.isEmpty(this.content)) {
            try {
                JSONObject jsonObject = new JSONObject(this.content);
                conversationTitle = jsonObject.optString("title", "");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(111271);
        return conversationTitle;
    }

    public void onDisplayMessage() {
        MethodTracer.i(111268);
        if (!StringUtils.isNullOrEmpty(content)) {
            try {
                // Example: {"skillList":[{"price":"20","id":5}]} gives one skill with value "20"
                // and id 5. A parse error or a missing skillList leaves the list unchanged.
                DateInteractSkillList dateSkillList = new Gson().fromJson(content, DateInteractSkillList.class);
                if (dateSkillList != null && dateSkillList.skillList != null) {
                    dateInteractSkillList.clear();
                    dateInteractSkillList.addAll(dateSkillList.skillList);
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(111268);
    }

    /**
     * Does not refresh dateInteractSkillList; call onDisplayMessage afterwards if the list must
     * follow the new content.
     */
    public void setContent(String content) { this.content = content; }

    public void writeToParcel(Parcel parcel, int flags) {
        MethodTracer.i(111270);
        // Written in the order content, user, mentioned; the Parcel constructor reads the same
        // order, so both must change together.
        ParcelUtils.writeToParcel(parcel, this.content);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
        ParcelUtils.writeToParcel(parcel, this.getMentionedInfo());
        MethodTracer.o(111270);
    }

    public int describeContents() {
        return 0;
    }

    public DatePlayInteractMsg(Parcel parcel) {
        this.content = ParcelUtils.readFromParcel(parcel);
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(parcel, MentionedInfo.class));
    }

    /**
     * CREATOR uses this to rebuild messages through the Parcel constructor.
     */
    static class DatePlayInteractMsgCreator implements Parcelable.Creator {
        DatePlayInteractMsgCreator() {
        }

        public DatePlayInteractMsg createFromParcel(Parcel source) {
            MethodTracer.i(112159);
            DatePlayInteractMsg msg = this.createMsg(source);
            MethodTracer.o(112159);
            return msg;
        }

        public DatePlayInteractMsg[] newArray(int size) {
            MethodTracer.i(112158);
            DatePlayInteractMsg[] msg = this.newMsgArray(size);
            MethodTracer.o(112158);
            return msg;
        }

        public DatePlayInteractMsg createMsg(Parcel source) {
            MethodTracer.i(112157);
            DatePlayInteractMsg msg = new DatePlayInteractMsg(source);
            MethodTracer.o(112157);
            return msg;
        }

        public DatePlayInteractMsg[] newMsgArray(int size) {
            return new DatePlayInteractMsg[size];
        }
    }
}
