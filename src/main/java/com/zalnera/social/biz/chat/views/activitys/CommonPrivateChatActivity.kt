/*
 * Opens a one-to-one private chat with the user whose id comes in the intent, on the chat screen
 * of BaseChatActivity. onCreate reads the id and source before the base setup runs, closes the
 * screen when the id is not positive, and sends any shared image once the base setup is done. The
 * overrides answer the base class with the PRIVATE type and that id. The companion's starts all
 * build their intent through intentFor, each with its own source tag.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.social.R
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.utils.SocialIntentUtil
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.launch
import java.io.File

/**
 * The one-to-one private chat with a user: the chat screen of [BaseChatActivity] for the user the
 * intent names. The router, the conversation list and the notifications open it through the
 * starts below.
 */
class CommonPrivateChatActivity : BaseChatActivity() {

    /**
     * 0 means no user; onCreate then finishes the screen.
     */
    private var targetId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so getTargetUserId and getChatId return the intent's id from
        // the start.
        targetId = intent.getLongExtra(KEY_USER_ID, 0L)
        intent.getStringExtra(KEY_SOURCE)?.let { setFromSource(it) }
        super.onCreate(savedInstanceState)
        // A missing or non-positive id closes the screen right after the base setup.
        if (targetId <= 0L) {
            finish()
            return
        }
        // The extra is dropped from the intent before the send starts, and the send runs in the
        // activity's lifecycle scope, so it is cancelled if the screen is destroyed first.
        intent.getStringExtra(KEY_SHARE_IMAGE)?.let { path ->
            intent.removeExtra(KEY_SHARE_IMAGE)
            lifecycleScope.launch { sendSharedImage(File(path)) }
        }
    }

    override fun getConversationType(): Conversation.ConversationType = Conversation.ConversationType.PRIVATE

    /**
     * The target user id and the chat id are the same string, e.g. 12345 gives "12345".
     */
    override fun getTargetUserId(): String = targetId.toString()

    override fun getChatId(): String = targetId.toString()

    /**
     * Returns false for every message and error code.
     */
    override fun shouldInterceptError(message: Message?, errorCode: RongIMClient.ErrorCode?): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_common_private_chat

    /**
     * An image shared into the chat goes out as a picked one does.
     */
    public override fun onImageSent(file: File) {
        // Sent with this screen's conversation type, chat id and target user, and the same media
        // callback the base class uses.
        RYMessageUtil.sendImageFile(conversationType, chatId, file, false, targetUserId, sendMediaCallback)
    }

    /**
     * Whether this screen is the chat with [userId].
     */
    fun isSameUserIdByNormal(userId: Long): Boolean = targetId == userId

    /**
     * Scrolls the list to the message of [messageUid], keeping [previousMessage] as the one to
     * return to.
     */
    fun findAndScrollToMessage(messageUid: String?, previousMessage: Message?) {
        // A null or empty uid skips the lookup; both that case and an unknown uid give a negative
        // index and nothing moves.
        val index = if (messageUid.isNullOrEmpty()) -1 else chatListView.indexOfMessageUid(messageUid)
        if (index < 0) {
            return
        }
        // The list scroll is deferred, and the return view is then updated with the same index and
        // previous message.
        chatListView.scrollToPositionDeferred(index)
        scrollToMessageAndUpdateReturnView(this, index, previousMessage)
    }

    companion object {
        /**
         * Public, unlike the other keys.
         */
        const val KEY_USER_ID = "key_user_id"
        private const val KEY_SOURCE = "key_page_from"
        private const val KEY_SHARE_IMAGE = "key_share_image"

        /**
         * Every start builds its intent here: user id, source tag, and the flags that
         * SocialIntentUtil.applyChatFlags sets for this user.
         */
        private fun intentFor(context: Context, userId: Long, source: String): Intent {
            val intent = Intent(context, CommonPrivateChatActivity::class.java)
                .putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_SOURCE, source)
            SocialIntentUtil.applyChatFlags(intent, userId)
            return intent
        }

        /**
         * Opens the chat with [userId]; [source] names where from (`message`, `push`, ...), [entry]
         * the kind of entry.
         */
        @JvmStatic
        fun start(context: Context, userId: Long, source: String, entry: Int) {
            // The caller's source goes in as given.
            context.startActivity(intentFor(context, userId, source))
        }

        @JvmStatic
        fun start(context: Context, userId: Long, title: String, source: String, entry: Int) {
            context.startActivity(intentFor(context, userId, source))
        }

        @JvmStatic
        fun start(context: Context, userId: Long, caller: Int, entry: Int) {
            // Uses the source tag "others".
            context.startActivity(intentFor(context, userId, "others"))
        }

        @JvmStatic
        fun startFromTrend(context: Context, userId: Long, content: String?) {
            // Uses the source tag "trending", as does the other startFromTrend.
            context.startActivity(intentFor(context, userId, "trending"))
        }

        @JvmStatic
        fun startFromTrend(context: Context, userId: Long, entry: Int) {
            context.startActivity(intentFor(context, userId, "trending"))
        }

        @JvmStatic
        fun startFromIncompleteOrderDialog(context: Context, userId: Long, orderId: Long, entry: Int) {
            // Uses the source tag "order".
            context.startActivity(intentFor(context, userId, "order"))
        }

        @JvmStatic
        fun startFromShareTrendDialog(context: Context, userId: Long, trendId: Long, content: String?) {
            // The share starts all use the source tag "share".
            context.startActivity(intentFor(context, userId, "share"))
        }

        @JvmStatic
        fun startFromShareActivities(
            context: Context, userId: Long, id: Long, image: String?, name: String?,
            description: String?, link: String?
        ) {
            context.startActivity(intentFor(context, userId, "share"))
        }

        @JvmStatic
        fun startFromShareMusic(context: Context, userId: Long, musicBean: MusicBean?) {
            context.startActivity(intentFor(context, userId, "share"))
        }

        /**
         * Opens the chat with [userId] and sends the image at [imagePath] there.
         */
        @JvmStatic
        fun startFromShareImage(context: Context, userId: Long, imagePath: String) {
            // Adds the image path, which onCreate reads and sends once the screen is up.
            context.startActivity(intentFor(context, userId, "share").putExtra(KEY_SHARE_IMAGE, imagePath))
        }

        @JvmStatic
        fun startFromConstellation(context: Context, userId: Long, userName: String?, conversationType: Int, entry: Int) {
            // Uses the source tag "constellation".
            context.startActivity(intentFor(context, userId, "constellation"))
        }
    }
}
