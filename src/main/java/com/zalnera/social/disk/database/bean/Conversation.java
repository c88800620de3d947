/*
 * Holds one chat conversation. Room stores each public field not marked @Ignore as a column of
 * chat_conversation keyed by id and sessionId, while @Ignore fields hold per-instance state that
 * is never persisted. The constants give fixed conversation ids and the messageType and direction
 * codes. equals and hashCode compare content fields, and isReviewRiskFailed reads a flag from the
 * expansion map.
 */
package com.zalnera.social.disk.database.bean;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

import java.util.Map;
import java.util.Objects;

@Entity(tableName = "chat_conversation", primaryKeys = {"id", "sessionId"})
public class Conversation implements ItemBean {

    // Fixed conversation ids; messageType codes 5 and 6 have no matching id constant.
    public static final long CONVERSATION_ID_FOR_FRIEND_REQUEST = 1L;
    public static final long CONVERSATION_ID_FOR_SYSTEM_NOTIFICATION = 2L;
    public static final long CONVERSATION_ID_FOR_COMMENT_MESSAGE = 3L;
    public static final long CONVERSATION_ID_FOR_QUN_SYSTEM_MESSAGE = 4L;
    public static final long CONVERSATION_ID_FOR_PERSONAL_MESSAGE_STRANGER = 7L;
    public static final long CONVERSATION_ID_FOR_TREND_UPDATE_MESSAGE = 8L; //动态社交

    public static final int MESSAGE_TYPE_FOR_FRIEND_REQUEST = 1;
    public static final int MESSAGE_TYPE_FOR_SYSTEM_NOTIFICATION = 2;
    public static final int MESSAGE_TYPE_FOR_COMMENT_MESSAGE = 3;
    public static final int MESSAGE_TYPE_FOR_QUN_SYSTEM_MESSAGE = 4;
    public static final int MESSAGE_TYPE_FOR_QUN_MESSAGE = 5;
    public static final int MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND = 6;
    public static final int MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER = 7;
    public static final int MESSAGE_TYPE_TREND_UPDATE_MESSAGE = 8; //动态社交

    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 2;
    public static final int DIRECTION_DEFAULT = 3;

    // New instances start with 208 until it is overwritten, so a row saved without setting
    // sendState stores 208.
    public int sendState = 208;

    // Fields marked @Ignore are not columns and are lost when a row is reloaded from the table.
    @Ignore
    public boolean isSelected; // 是否选中


    @Ignore
    public boolean isDeleted;

    public long id;

    public long sessionId;

    public String title;

    public long userId;

    public String portrait;

    public String content;

    // Stored as a 32-bit int in an INTEGER column.
    public int time;

    public int unreadCount;


    public int messageType;

    /**
     * < 消息方向，和自己时：DIRECTION_SEND，不是自己：DIRECTION_RECEIVE
     */
    public int direction;

    /**
     * < 是否置顶
     */
    public boolean isTopped;

    public long contentId;


    @Ignore
    public boolean isMessageFree;

    public boolean isService;

    /**
     * < 会话的数据来源
     */
    public int fromSource;

    @Ignore
    public ChatRoomUserWidget avatarWidget;

    @Ignore
    public Map<String, String> expansion;

    @Ignore
    public int isOrderReceived;


    // Persisted as an int, while isService and isTopped are booleans stored as INTEGER 0 or 1.
    public int isStrangerBreak;

    /**
     * 比较两个会话是否相等
     *
     * @param o 另一个会话
     * @return 两个会话是否相等
     */
    @Override
    public boolean equals(Object o) {
        MethodTracer.i(27787);
        if (this == o) {
            MethodTracer.o(27787);
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a plain
        // Conversation.
        if (o == null || getClass() != o.getClass()) {
            MethodTracer.o(27787);
            return false;
        }
        Conversation that = (Conversation) o;
        // sessionId, isSelected, isDeleted, avatarWidget and expansion are not compared, but the
        // non-persisted isMessageFree and isOrderReceived are; two rows that differ only in
        // sessionId are equal.
        boolean equal = id == that.id &&
                userId == that.userId &&
                contentId == that.contentId &&
                time == that.time &&
                unreadCount == that.unreadCount &&
                sendState == that.sendState &&
                messageType == that.messageType &&
                direction == that.direction &&
                isTopped == that.isTopped &&
                isMessageFree == that.isMessageFree &&
                isService == that.isService &&
                fromSource == that.fromSource &&
                isOrderReceived == that.isOrderReceived &&
                isStrangerBreak == that.isStrangerBreak &&
                Objects.equals(title, that.title) &&
                Objects.equals(portrait, that.portrait) &&
                Objects.equals(content, that.content);
        MethodTracer.o(27787);
        return equal;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(27788);
        // Hashes exactly the 17 fields compared in equals, so equal objects get equal hash codes;
        // a field added to one list must be added to the other.
        int hashCode = Objects.hash(id, title, userId, contentId, portrait, content, time, unreadCount, sendState, messageType,
                direction, isTopped, isMessageFree, isService, fromSource, isOrderReceived, isStrangerBreak);
        MethodTracer.o(27788);
        return hashCode;
    }

    public boolean isReviewRiskFailed() {
        MethodTracer.i(27789);
        // Returns true only when expansion maps reviewRiskStatus to the string 1; a null map, an
        // absent key or a value such as 0 all give false.
        if (expansion != null) {
            boolean isReviewRiskFailed = "1".equals(expansion.get("reviewRiskStatus"));
            MethodTracer.o(27789);
            return isReviewRiskFailed;
        }
        MethodTracer.o(27789);
        return false;
    }
}
