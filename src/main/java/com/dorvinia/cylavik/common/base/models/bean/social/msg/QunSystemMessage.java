/*
 * Turns a message whose raw payload is UTF-8 JSON into a group system notice. copyFrom takes the
 * id and time from the message itself, and reads type, sender, group, content and radio id from
 * the JSON. Every parsed notice starts unread. A JSON error is logged and the method returns null.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组系统通知
 */
@NBSInstrumented
public class QunSystemMessage {

    public static final int NOTIFICATION_ID_QUN_SYSTEM_MSG = 0x6001;

    public static final int READ_STATE_UNREAD = 0;//未读
    public static final int READ_STATE_READED = 1;//已读

    /**
     * These are the values read into type from the payload's "type" key.
     */
    public static final int TYPE_CREATE_QUN = 1;        //用户创建群时发给好友的消息
    public static final int TYPE_INVITE_QUN = 2;        //用户邀请好友加入群，发给群成员的消息
    public static final int TYPE_REMOVE_FROM_QUN = 3;   //被群主从群中移除时发给自己的消息
    public static final int TYPE_DISMISS_QUN = 4;       //群主解散群时发给群成员的消息

    public long id; //系统消息Id
    public int type;//消息类型
    public int time;//消息时间戳
    public int readState;//消息读取状态
    public long radioId; //电台Id
    public String content;//消息内容
    public SimpleUser fromUser;//消息发送者信息
    public Qun qun;//群信息

    public QunSystemMessage() {
    }

    /**
     * 从PB数据体Copy群系统消息
     *
     * @param msg PB数据体
     * @return QunSystemMessage，解析失败时为null
     */
    public static QunSystemMessage copyFrom(LZModelsPtlbuf.msg msg) {
        // Every JSON key is optional, and a missing key leaves its field at 0 or null. The whole
        // JSON object is logged before any field is read.
        try {
            QunSystemMessage systemMessage = new QunSystemMessage();
            systemMessage.id = msg.getMsgId();
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(msg.getRawData().toStringUtf8());
            Logger.logFormat("QunSystemMessage json = %s", NBSJSONObjectInstrumentation.toString(jsonObject));
            if (jsonObject.has("type")) {
                systemMessage.type = jsonObject.getInt("type");
            }
            if (jsonObject.has("fromUser")) {
                JSONObject userJsonObject = jsonObject.getJSONObject("fromUser");
                systemMessage.fromUser = new SimpleUser(userJsonObject);
            }
            if (jsonObject.has("qun")) {
                systemMessage.qun = Qun.parseJson(jsonObject.getJSONObject("qun"));
            }
            if (jsonObject.has("content")) {
                systemMessage.content = jsonObject.getString("content");
            }
            if (jsonObject.has("radioId")) {
                // The radio id is read as a JSON string and then parsed to a long; for example,
                // "123" becomes 123L.
                systemMessage.radioId = Long.parseLong(jsonObject.getString("radioId"));
            }
            // time comes from the message, not the JSON payload, and readState is set to unread
            // for every notice built here.
            systemMessage.time = msg.getTime();
            systemMessage.readState = READ_STATE_UNREAD;
            return systemMessage;
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }
}
