/*
 * Holds one chat message as a serializable bean, built either as an outgoing message by the
 * constructor or as an incoming one by copyFrom from a protobuf msg. The type constants decide how
 * rawData is filled, mode separates in from out, and the send and read states track delivery. The
 * constructor reads the logged-in session for the sender, while copyFrom reads it only to fall
 * back on the current user's id as receiver.
 */
package com.zalnera.social.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage implements Serializable {
    private static final long serialVersionUID = 1;
    public static final int PHOTO = 2;
    public static final int TEXT = 1;
    public static final int LOCATION = 3;
    public static final int STICKER = 4;
    public static final int VOICE = 5;
    public static final int LINK_CARD = 6;
    public static final int DATA_TYPE_COUNT = 5;

    public static final int MODE_IN = 1;
    public static final int MODE_OUT = 0;
    public static final int SEND_SUCCESS = 0;
    public static final int SEND_SENDING = 1;
    public static final int SEND_FAIL = 2;
    public static final int READ_STATE_UNREAD = 0;
    public static final int READ_STATE_READED = 1;
    public static int TYPE_MATERIAL_MESSAGE = 1;
    public static final int RECEIVER_TYPE_USER = 0;
    public long rowId;
    public long msgId;
    public int type;
    public long receiverId;
    public int receiverType;
    public SimpleUser sender = new SimpleUser();
    public String rawData;
    public long time;
    public int mode;
    /**
     * Transient, so a deserialized message comes back with progress 0 and sendState 0, which
     * equals SEND_SUCCESS.
     */
    public transient int progress;
    public transient int sendState;
    public int readState;
    public boolean isShowTime;
    public ChatLinkCard mChatLinkCard;

    /**
     * These type codes sit outside the 1 to 6 range above; copyFrom handles SHARE and CONTRIBUTION
     * by reading JSON.
     */
    public static final int SHARE = 144;
    public static final int CONTRIBUTION = 66;
    public static final int MOMENT = 352;

    public static final int GENERAL_COMMENT = 148;
    public static final int SNS = 208;

    public ChatMessage() {
    }

    /**
     * Builds an outgoing, already-read message; time is in seconds, so 12345 ms since the epoch
     * stores 12.
     */
    public ChatMessage(int type, long receiverId, String rawData, int receiverType, int sendState) {
        this.type = type;
        this.receiverId = receiverId;
        this.receiverType = receiverType;

        // When nobody is logged in the sender is userId 0 with an empty name.
        if (LoginUserInfoUtil.isLoggedIn()) {
            sender.userId = LoginUserInfoUtil.getUserId();
            sender.name = LoginUserInfoUtil.getSessionName();
        } else {
            sender.userId = 0;
            sender.name = "";
        }

        // A new Photo is always attached; the original and thumb get the same URL and the same
        // session values 8 and 9 as width and height, each defaulting to 0, and when logged out
        // its fields are left as created.
        Photo senderPortrait = new Photo();
        if (LoginUserInfoUtil.isLoggedIn()) {
            senderPortrait.original.file = LoginUserInfoUtil.getPortraitUrl();
            senderPortrait.original.width = LoginUserInfoUtil.getSessionValue(8, 0);
            senderPortrait.original.height = LoginUserInfoUtil.getSessionValue(9, 0);
            senderPortrait.thumb.file = LoginUserInfoUtil.getPortraitUrl();
            senderPortrait.thumb.width = LoginUserInfoUtil.getSessionValue(8, 0);
            senderPortrait.thumb.height = LoginUserInfoUtil.getSessionValue(9, 0);
        }
        sender.portrait = senderPortrait;

        this.rawData = rawData;
        this.progress = 0;
        this.time = System.currentTimeMillis() / 1000L;
        this.mode = MODE_OUT;
        this.sendState = sendState;
        this.readState = READ_STATE_READED;
    }

    /**
     * rowId and msgId both take the protobuf message id, and the result is always marked incoming,
     * sent and unread.
     */
    public static ChatMessage copyFrom(LZModelsPtlbuf.msg msg) {
        MethodTracer.i(27855);
        ChatMessage lzmsg = new ChatMessage();
        lzmsg.rowId = msg.getMsgId();
        lzmsg.msgId = msg.getMsgId();
        lzmsg.type = msg.getType();
        String receiver = "";
        if (msg.hasReceiver()) {
            receiver = msg.getReceiver();
            // The receiver is expected as id@kind, so "123@userId" gives 123; "123" alone parses
            // the id but then fails on the missing second part, and the catch replaces it with the
            // logged-in user's id, as it does for a non-numeric id.
            String[] receiverTypeAndId = receiver.split("@");
            try {
                lzmsg.receiverId = Long.parseLong(receiverTypeAndId[0]);
                String receiverType = receiverTypeAndId[1];
                // Both branches store RECEIVER_TYPE_USER, so the kind text only has to exist.
                if ("userId".equals(receiverType)) {
                    lzmsg.receiverType = RECEIVER_TYPE_USER;
                } else {
                    lzmsg.receiverType = RECEIVER_TYPE_USER;
                }
            } catch (Exception e1) {
                Logz.e(e1);
                lzmsg.receiverId = LoginUserInfoUtil.getUserId();
                lzmsg.receiverType = RECEIVER_TYPE_USER;
            }
        } else {
            // With no receiver the message is treated as sent to the logged-in user.
            lzmsg.receiverId = LoginUserInfoUtil.getUserId();
            lzmsg.receiverType = RECEIVER_TYPE_USER;
        }

        if (msg.hasSender()) {
            lzmsg.sender.userId = msg.getSender().getUserId();
            lzmsg.sender.name = msg.getSender().getName();
            // Only a sender with a portrait replaces the default portrait from the field
            // initializer.
            if (msg.getSender().hasPortrait()) {
                lzmsg.sender.portrait = new Photo(msg.getSender().getPortrait());
            }
        } else {
            lzmsg.sender.userId = 0;
            lzmsg.sender.name = "";
        }

        // TEXT, LINK_CARD, STICKER and LOCATION keep the raw bytes as UTF-8 text; CONTRIBUTION and
        // SHARE keep only the JSON "content" string; PHOTO, VOICE and unknown types leave rawData
        // null.
        switch (lzmsg.type) {
            case TEXT:
            case LINK_CARD:
                if (msg.hasRawData()) {
                    lzmsg.rawData = msg.getRawData().toStringUtf8();
                }
                break;

            case CONTRIBUTION:
                if (msg.hasRawData()) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(msg.getRawData().toStringUtf8());
                        if (obj.has("content")) {
                            lzmsg.rawData = obj.getString("content");
                        }
                    } catch (JSONException e) {
                        // A payload that is not valid JSON is logged and leaves rawData null.
                        Logz.e(e);
                    }
                }
                break;

            case SHARE:
                if (msg.hasRawData()) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(msg.getRawData().toStringUtf8());
                        if (obj.has("content")) {
                            lzmsg.rawData = obj.getString("content");
                        }
                        if (obj.has("program")) {
                            obj.has("jockey");
                        }
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }
                break;
            case STICKER:
            case LOCATION:
                if (msg.hasRawData()) {
                    lzmsg.rawData = msg.getRawData().toStringUtf8();
                }
                break;
            case PHOTO:
            case VOICE:
            default:
                break;
        }
        lzmsg.time = msg.getTime();
        lzmsg.mode = lzmsg.MODE_IN;
        lzmsg.sendState = lzmsg.SEND_SUCCESS;
        lzmsg.readState = lzmsg.READ_STATE_UNREAD;
        MethodTracer.o(27855);
        return lzmsg;
    }
}
