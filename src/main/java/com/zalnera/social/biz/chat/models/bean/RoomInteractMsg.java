/*
 * Carries a room interaction card as a chat message registered with the Rong IM library under the
 * tag PP:RoomInteract, with its payload held as a JSON string in content. encode wraps content,
 * user info and mention info in an outer JSON object and returns it as UTF-8 bytes. The byte[]
 * constructor reverses that, then calls onDisplayMessage, which parses content with Gson into the
 * nested RoomInteract model. writeToParcel and the Parcel constructor move the same three values
 * in a fixed order, and CREATOR feeds parcels back into that constructor. getText reads only the
 * title key of content and does not use the parsed model.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.lzlogan.Logz;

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

@MessageTag(value = "PP:RoomInteract", flag = 3)
public class RoomInteractMsg extends MessageContent {
    public static final Parcelable.Creator<RoomInteractMsg> CREATOR = new RoomInteractMsgCreator();
    /**
     * Raw JSON of the interaction; both the wire format and the parcel keep only this string, so
     * mRoomInteract is always derived from it.
     */
    private String content;
    /**
     * Set only by onDisplayMessage; after a parcel round trip it stays null until that method is
     * called again.
     */
    public RoomInteract mRoomInteract;

    private RoomInteractMsg(String content) {
        this.content = content;
    }

    /**
     * The only way to build an instance from a content string, since the matching constructor is
     * private.
     */
    public static RoomInteractMsg obtain(String content) {
        MethodTracer.i(26646);
        RoomInteractMsg roomInteractMsg = new RoomInteractMsg(content);
        MethodTracer.o(26646);
        return roomInteractMsg;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Builds {"content":..., "user":..., "metioned":...}, adding the last two keys only when the
     * superclass returns a non-null JSON form. A JSONException is logged and whatever was put so
     * far is still encoded. Returns null only if UTF-8 is reported unsupported.
     */
    public byte[] encode() {
        MethodTracer.i(26648);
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
            MethodTracer.o(26648);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
            MethodTracer.o(26648);
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Parses content afresh on each call. Returns "" when content is null or empty, is not valid
     * JSON, or has no title; for content {"title":"Join us"} the result is Join us.
     */
    public String getText() {
        String str = "";
        MethodTracer.i(26650);
        if (!TextUtils.isEmpty(this.content)) {
            try {
                str = new JSONObject(this.content).optString("title", "");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(26650);
        return str;
    }

    public void onDisplayMessage() {
        MethodTracer.i(26647);
        if (!com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(this.content)) {
            try {
                // Exceptions are caught broadly: malformed JSON leaves mRoomInteract unchanged,
                // while content that Gson maps to null assigns null and the dereference below
                // throws into the same catch.
                this.mRoomInteract = new Gson().fromJson(this.content, RoomInteract.class);
                // Gives callers a non-null guest list whenever parsing succeeds, even when the
                // JSON omits guestAvatarList.
                if (this.mRoomInteract.guestAvatarList == null) {
                    this.mRoomInteract.guestAvatarList = new ArrayList();
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(26647);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The order content, user info, mention info must match the read order in the Parcel
     * constructor, or values land in the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(26649);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(26649);
    }

    public RoomInteractMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Decodes the bytes produced by encode. Each key is optional, and a missing key leaves that
     * field unset.
     */
    public RoomInteractMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("content")) {
                    this.content = jsonObject.getString("content");
                    // Parsing runs here so that mRoomInteract is ready as soon as a received
                    // message is decoded.
                    onDisplayMessage();
                }
                // All keys are read inside one try block, so a user value that is not a JSON
                // object throws and metioned is then never read.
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
    static class RoomInteractMsgCreator implements Parcelable.Creator<RoomInteractMsg> {
        RoomInteractMsgCreator() {
        }

        public RoomInteractMsg createFromParcel(Parcel source) {
            MethodTracer.i(26643);
            RoomInteractMsg roomInteractMsg = new RoomInteractMsg(source);
            MethodTracer.o(26643);
            return roomInteractMsg;
        }

        public RoomInteractMsg[] newArray(int size) {
            return new RoomInteractMsg[size];
        }
    }

    /**
     * Gson target for content; JSON keys map directly onto these field names.
     */
    public static class RoomInteract {
        public Action action;
        public List<RoomInteractGuest> guestAvatarList;
        public int inviteType;
        public String msgSource;
        public String onlineCount;
        public String roomCover;
        public String roomName;
    }

    public static class RoomInteractGuest {
        public String avatar;
        public boolean showMore;
        public long userId;

        /**
         * Returns a placeholder guest with showMore true, a null avatar and userId 0.
         */
        public static RoomInteractGuest getMore() {
            MethodTracer.i(26642);
            RoomInteractGuest guest = new RoomInteractGuest();
            guest.showMore = true;
            MethodTracer.o(26642);
            return guest;
        }
    }
}
