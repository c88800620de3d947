/*
 * Models one private chat message, built either locally for sending, with the sender taken from
 * the login session, or decoded from a received protocol-buffer msg by copyFrom. The fields mode,
 * sendState and readState hold the constants declared below. A locally built message starts as
 * outgoing and read, while a decoded one is incoming, sent successfully and unread. rawData holds
 * the body text or URL for the plain types, but for SHARE and CONTRIBUTION payloads only their
 * JSON "content" string is kept. sendState and progress are transient, so Java serialization does
 * not carry them.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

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

    /**
     * Values for mode: copyFrom always sets MODE_IN and the sending constructor always sets
     * MODE_OUT.
     */
    public static final int MODE_IN = 1;
    public static final int MODE_OUT = 0;

    /**
     * Values for sendState: the sending constructor takes one from its caller, and copyFrom always
     * sets SEND_SUCCESS.
     */
    public static final int SEND_SUCCESS = 0;
    public static final int SEND_SENDING = 1;
    public static final int SEND_FAIL = 2;

    /**
     * Values for readState: outgoing messages start as READ_STATE_READED, and decoded ones start
     * as READ_STATE_UNREAD.
     */
    public static final int READ_STATE_UNREAD = 0;
    public static final int READ_STATE_READED = 1;

    public static final int RECEIVER_TYPE_USER = 0;//用户
    private static final long serialVersionUID = 1L;
    public static final int DATA_TYPE_COUNT = 5;

    public ChatLinkCard mChatLinkCard;

    public boolean isShowTime;	//界面显示时使用，用于判断是否显示消息的时间

	/*---- 消息的状态 start ----*/
    public transient int sendState;	//发送状态
    public int readState;	//已读未读状态
    public int mode;		//接收、发送的方向模式
    /*---- 消息的状态 end ----*/

    /*---- 消息的数据类型 start ----*/
    public static final int TEXT = 1;
    public static final int PHOTO = 2; //图片

    public static final int LOCATION = 3; //位置
    public static final int STICKER = 4; //贴纸
    public static final int VOICE  = 5; //声音
    public static final int LINK_CARD = 6; //链接卡片
    // 分享数据格式
    public static final int SHARE = 0x90;
    public static final int CONTRIBUTION = 0x42;
    public static final int GENERAL_COMMENT = 0x94;
    public static final int MOMENT = 0x160;
    public static final int SNS = 0xd0;
    /*---- 消息的数据类型 end ----*/
    /** Message发送人的信息 */
    public SimpleUser sender = new SimpleUser();
    /** 消息在数据库中的主键rowid */
    public long rowId;
    /** 消息id */
    public long msgId;
    public static int TYPE_MATERIAL_MESSAGE = 1;

    public int type;
    /** 私信对方id*/
    public long receiverId;
    /** 私信对方类型 */
    public int receiverType;
    /** raw_data 可以作为text或者仅仅url地址使用。注意与sender.portrait的区分 */
    public String rawData;
    public transient int progress; // 额外字段
    public long time;  // 单位秒

    /**
     * Builds an outgoing message for the current user. When logged in, the sender id, name and
     * portrait come from LoginUserInfoUtil. Otherwise the id is 0, the name is empty and the
     * portrait is a blank new Photo.
     */
    public ChatMessage(int type, long receiverId, String rawData, int receiverType, int sendState) {
        //动态数据
        this.type = type;
        this.receiverId = receiverId;  // 接收者为私聊对象
        this.receiverType = receiverType;

        // 发送者信息
        if (LoginUserInfoUtil.isLoggedIn()) {
            this.sender.userId = LoginUserInfoUtil.getUserId();
            this.sender.name = LoginUserInfoUtil.getSessionName();
        } else {
            this.sender.userId = 0;
            this.sender.name = "";
        }
        // The same portrait URL, width and height are written to both original and thumb, so the
        // two never differ for a locally built message.
        Photo portrait = new Photo();
        if (LoginUserInfoUtil.isLoggedIn()) {
            portrait.original.file = LoginUserInfoUtil.getPortraitUrl();
            portrait.original.width = LoginUserInfoUtil.getSessionValue(8, 0);
            portrait.original.height = LoginUserInfoUtil.getSessionValue(9, 0);
            portrait.thumb.file = LoginUserInfoUtil.getPortraitUrl();
            portrait.thumb.width = LoginUserInfoUtil.getSessionValue(8, 0);
            portrait.thumb.height = LoginUserInfoUtil.getSessionValue(9, 0);
        }
        this.sender.portrait = portrait;
        this.rawData = rawData;
        // 发送者编辑信息 状态
        this.progress = 0;  //创建的时候进度为0
        // Milliseconds are divided down to whole seconds, so 12,345,678 ms is stored as 12,345.
        this.time = System.currentTimeMillis() / 1000;
        this.mode = ChatMessage.MODE_OUT; // 自己发送的
        this.sendState = sendState;
        this.readState = ChatMessage.READ_STATE_READED; // 发送者发送的消息已读
    }

    /**
     * Leaves every field at its default except sender, whose initializer has already run. copyFrom
     * relies on this constructor and fills in the rest.
     */
    public ChatMessage() {
        super();
    }

    /**
     * Decodes a received message. rowId and msgId both take pp's message id, and the time is
     * copied from pp unchanged.
     */
    public static ChatMessage copyFrom(LZModelsPtlbuf.msg pp) {
        ChatMessage msg = new ChatMessage();
        msg.rowId = pp.getMsgId();
        msg.msgId = pp.getMsgId();
        msg.type = pp.getType();
        if (pp.hasReceiver()) {
            String receiver = pp.getReceiver();
            // The receiver string is split as id@kind, so "42@userId" gives receiverId 42 and
            // RECEIVER_TYPE_USER. Any other kind leaves receiverType at 0, which is the same
            // value. With no "@", rec[1] throws; a non-numeric id throws NumberFormatException.
            // Both fall back to the logged-in user's id.
            String[] rec = receiver.split("@");
            try {
                msg.receiverId = Long.parseLong(rec[0]);
                String receiverType = rec[1];
                if ("userId".equals(receiverType)) {
                    msg.receiverType = ChatMessage.RECEIVER_TYPE_USER;
                }
            } catch (Exception e) {
                Logz.e(e);
                msg.receiverId = LoginUserInfoUtil.getUserId();
                msg.receiverType = ChatMessage.RECEIVER_TYPE_USER;
            }
        } else {
            msg.receiverId = LoginUserInfoUtil.getUserId();
            msg.receiverType = ChatMessage.RECEIVER_TYPE_USER;
        }

        if (pp.hasSender()) {
            msg.sender.userId = pp.getSender().getUserId();
            msg.sender.name = pp.getSender().getName();
            // The portrait is replaced only when pp carries one; otherwise sender.portrait keeps
            // whatever the new SimpleUser holds.
            if (pp.getSender().hasPortrait()) {
                msg.sender.portrait = new Photo(pp.getSender().getPortrait());
            }
        } else {
            msg.sender.userId = 0;
            msg.sender.name = "";
        }

        switch (msg.type) {
            case ChatMessage.TEXT:
            case ChatMessage.LINK_CARD:
            case ChatMessage.LOCATION:
            case ChatMessage.STICKER:
                if (pp.hasRawData()) {
                    msg.rawData = pp.getRawData().toStringUtf8();
                }
                break;
            case ChatMessage.CONTRIBUTION: // share 新事件
                if (pp.hasRawData()) {
                    try {
                        // The payload bytes are read as UTF-8 JSON, and only its "content" string
                        // is kept. Malformed JSON is logged and leaves rawData null.
                        JSONObject contribution = new JSONObject(pp.getRawData().toStringUtf8());
                        if (contribution.has("content")) {
                            msg.rawData = contribution.getString("content");
                        }
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }
                break;
            case ChatMessage.SHARE: // share 新事件
                if (pp.hasRawData()) {
                    try {
                        JSONObject share = new JSONObject(pp.getRawData().toStringUtf8());
                        if (share.has("content")) {
                            msg.rawData = share.getString("content");
                        }
                        if (share.has("program")) {
                            share.has("jockey");
                        }
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }
                break;
        }
        msg.time = pp.getTime();
        msg.mode = ChatMessage.MODE_IN; // 接收者
        msg.sendState = ChatMessage.SEND_SUCCESS;
        msg.readState = ChatMessage.READ_STATE_UNREAD; //目前读取消息肯定是未读
        return msg;
    }
}
