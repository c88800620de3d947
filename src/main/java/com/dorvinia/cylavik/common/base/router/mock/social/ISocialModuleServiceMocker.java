package com.dorvinia.cylavik.common.base.router.mock.social;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.zalnera.base.model.beans.MusicBean;
import com.zentezo.zalnera.ZalneRaBusiness;

/**
 * Stands in for ISocialModuleService while its module is not loaded: does nothing and answers empty values.
 */
public class ISocialModuleServiceMocker extends IMocker implements ISocialModuleService {
    /**
     * No emoji layout or editor is built from the Context, attrs and defStyle; both getters give
     * null.
     */
    @Override
    public AbstractEmojiRelativeLayout getEmojiLayout(Context context, AttributeSet attrs, int defStyle) {
        return null;
    }

    @Override
    public AbstractEmojiMsgEditor getEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        return null;
    }

    @Override
    public void startLiveRoomConversationActivity(Context context) {
    }

    @Override
    public String getLiveRoomConversationsName() {
        return null;
    }

    /**
     * The raw Class getters answer null, the same as the typed private chat class getter below.
     */
    @Override
    public Class getConversationsActivityClass() {
        return null;
    }

    @Override
    public Class getStrangerConversationActivityClass() {
        return null;
    }

    @Override
    public Class<? extends Activity> getPrivateChatActivityClass() {
        return null;
    }

    @Override
    public void startPrivateChatActivity(Context context, long userId, int privateSource) {
    }

    @Override
    public void startLiveRoomChatActivity(Context context, long id, String from) {
    }

    /**
     * None of the private chat starters opens a chat; share data such as photo, music or
     * creativeId is simply dropped.
     */
    @Override
    public void startPrivateChatActivityForShareActivities(Context context, long togId, long id, String title, String context2, @Nullable String photo, String creativeId) {
    }

    @Override
    public void startPrivateChatActivityForShareMusic(Context context, long togId, MusicBean music) {
    }

    @Override
    public void startPrivateChatActivityForShareTrend(Context context, long togId, long id, String context2) {
    }

    @Override
    public void startPrivateChatActivityForOrderService(Context context, long togId, long orderId) {
    }

    @Override
    public void startPrivateChatActivity(Context context, long togId, String from) {
    }

    @Override
    public void startFromTrend(Context context, long id, String action) {
    }

    @Override
    public void startFromTrend(Context context, long id) {
    }

    @Override
    public void startFromShareImage(Context context, long userId, String url) {
    }

    @Override
    public void startPrivateChatFromConstellation(Context context, long id, String action, int fromconstellation) {
    }

    /**
     * The chat mark is not stored, so nothing later reflects it.
     */
    @Override
    public void updateChatMark(ZalneRaBusiness.structPPChatMark chatMark) {
    }

    @Override
    public void initRoomMigrationInfo() {
    }

    /**
     * Null, not the content passed in, so a caller that shows this result has no text to show.
     */
    @Override
    public SpannableStringBuilder getExpressionString(CharSequence content) {
        return null;
    }

    @Override
    public void clearInteractiveTaskPref() {
    }

    /**
     * The flag is dropped; this call turns IM notifications neither on nor off.
     */
    @Override
    public void enableIMMessageNotification(boolean enable) {
    }

    @Override
    public Fragment getConversationFragment() {
        return null;
    }

    /**
     * No listener for session user changes is given, so there is nothing to register.
     */
    @Override
    public SessionDBHelper.OnSessionUserChangedListener getOnSessionUserChangedListenerImpl() {
        return null;
    }

    @Override
    public void updateActiveMessage(ZalneRaBusiness.structPPInteractiveMessage message) {
    }

    @Override
    public void startActiveMessageHomeActivity(Context context) {
    }

    /**
     * No message is created for the accepted friend userId.
     */
    @Override
    public void createNewMsgWhenAcceptNewFriend(long userId) {
    }
}
