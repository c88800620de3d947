/*
 * Gives other modules the social module's chat features. It covers the emoji layout and input
 * views and the entry points to the conversation list and to stranger, private and live-room
 * chats. Several entry points carry shared content such as activities, music, trends, orders or
 * images. It also updates chat marks and interactive messages, and hands out a conversation
 * fragment and a session-user-change listener.
 */
package com.dorvinia.cylavik.common.base.router.provider.social;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.model.beans.MusicBean;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

public interface ISocialModuleService extends IBaseService {

    /**
     * 获取表情布局view
     * @param context
     * @param attrs
     * @param defStyle
     * @return
     */
    AbstractEmojiRelativeLayout getEmojiLayout(Context context, AttributeSet attrs, int defStyle);

    /**
     * 获取带表情的输入框view
     * @param context
     * @param attrs
     * @param defStyle
     * @return
     */
    AbstractEmojiMsgEditor getEmojiTextView(Context context, AttributeSet attrs, int defStyle);

    // region 会话列表

    void startLiveRoomConversationActivity(Context context);

    String getLiveRoomConversationsName();

    /**
     * Like the stranger getter below, this returns a raw Class, while getPrivateChatActivityClass
     * is bounded to Activity subclasses.
     */
    Class getConversationsActivityClass();

    Class getStrangerConversationActivityClass();

    Class<? extends Activity> getPrivateChatActivityClass();

    /**
     * This overload picks the chat by userId and an int privateSource, and a later overload takes
     * togId with a from string instead.
     */
    void startPrivateChatActivity(Context context, long userId, int privateSource);

    void startLiveRoomChatActivity(Context context, long id, String from);

    void startPrivateChatActivityForShareActivities(Context context, long togId, long id, String title, String context2, @Nullable String photo, String creativeId);

    void startPrivateChatActivityForShareMusic(Context context, long togId, MusicBean music);

    void startPrivateChatActivityForShareTrend(Context context, long togId, long id, String context2);

    void startPrivateChatActivityForOrderService(Context context, long togId, long orderId);

    void startPrivateChatActivity(Context context, long togId, String from);

    void startFromTrend(Context context, long id, String action);

    void startFromTrend(Context context, long id);

    void startFromShareImage(Context context, long userId, String url);

    void startPrivateChatFromConstellation(Context context, long id, String action, int fromconstellation);

    /**
     * Takes the ZalneRaBusiness protocol struct directly, as updateActiveMessage does, so callers
     * pass the server object unchanged.
     */
    void updateChatMark(ZalneRaBusiness.structPPChatMark chatMark);

    void initRoomMigrationInfo();

    /**
     * Returns a SpannableStringBuilder made from the given text, so the result can carry spans
     * over the plain characters.
     */
    SpannableStringBuilder getExpressionString(CharSequence content);

    void clearInteractiveTaskPref();

    void enableIMMessageNotification(boolean enable);

    Fragment getConversationFragment();

    /**
     * The listener type is declared inside SessionDBHelper and reacts to that helper's session
     * user changes.
     */
    SessionDBHelper.OnSessionUserChangedListener getOnSessionUserChangedListenerImpl();

    void updateActiveMessage(ZalneRaBusiness.structPPInteractiveMessage message);

    void startActiveMessageHomeActivity(Context context);

    /** The message in the chat with a user whose friend request was just accepted. */
    void createNewMsgWhenAcceptNewFriend(long userId);
}
