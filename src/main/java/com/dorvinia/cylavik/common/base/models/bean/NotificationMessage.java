/*
 * Turns a push protocol message into a NotificationMessage by reading its raw bytes as UTF-8 JSON,
 * and defines the key names and numeric type codes used for notifications. copyFrom fills a new
 * instance with a fallback for every missing JSON key, and returns null when the payload cannot be
 * read as expected.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMessage {

    public static final String KEY_NOTIFICATION_KEY = "push_notification_key";
    public static final String KEY_NOTIFICATION_TITLE = "push_notification_title";
    public static final String KEY_NOTIFICATION_TYPE = "push_notification_type";
    public static final String KEY_NOTIFICATION_PUSH_TYPE = "push_notification_push_type";
    public static final String KEY_NOTIFICATION_GROUP_ID = "push_notification_group_id";
    public static final String KEY_NOTIFICATION_CHANNEL = "push_notification_channel";
    public long id;
    public int type;
    public JSONObject key;
    public String content;
    public int pushType;
    public String groupId;
    public String channel;

    public static final int TYPE_WEB_PAGE = 6;
    public static final int TYPE_USER_INFO = 7;
    public static final int TYPE_PAGE = 9;//外部页面
    public static final int TYPE_THIRD_PLATFORM_FRIENDS = 10;//三方平台好友
    public static final int TYPE_PRIVATE_CHAT = 11;//私信
    public static final int TYPE_PROGRAM = 12;//节目
    public static final int TYPE_NOTIFICATION = 14;//新的消息未读
    public static final int TYPE_LIVE = 16;//直播
    public static final int TYPE_PROP = 15;//道具
    public static final int TYPE_ACTION = 20;
    public static final int TYPE_TO_GAME_ROOM = 19;//进游戏房间
    public static final int TYPE_QUN_CHAT = 18;//群私信


    public static NotificationMessage copyFrom(LZModelsPtlbuf.msg from) {
        MethodTracer.i(54824);

        try {
            NotificationMessage to = new NotificationMessage();

            // Raw data that is not a JSON object throws JSONException, which ends in the catch
            // below.
            JSONObject pushJson = new JSONObject(from.getRawData().toStringUtf8());

            // Each field has a fallback when its key is absent: 0 for id and the numeric fields,
            // null for key, and empty for groupId and channel. A key present with the wrong kind
            // of value, such as "key": 5, still throws and makes the whole call return null.
            to.id = from.hasMsgId() ? from.getMsgId() : 0;
            to.type = pushJson.has("type") ? pushJson.getInt("type") : 0;
            to.key = pushJson.has("key") ? pushJson.getJSONObject("key") : null;
            // Missing content falls back to the app's has_new_content string resource, read
            // through the application context.
            to.content = pushJson.has("content") ? pushJson.getString("content") :
                    ApplicationContext.getAppContext().getString(R.string.has_new_content);
            to.pushType = pushJson.has("pushType") ? pushJson.getInt("pushType") : 0;
            to.groupId = pushJson.has("groupId") ? pushJson.getString("groupId") : "";
            to.channel = pushJson.has("channel") ? pushJson.getString("channel") : "";
            MethodTracer.o(54824);
            return to;
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(54824);
        return null;
    }
}
