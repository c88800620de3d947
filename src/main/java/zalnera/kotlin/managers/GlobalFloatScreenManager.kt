/*
 * Queues global broadcast comments for a float-screen display and tells registered listeners which
 * comment is at the head. Comments enter at the tail through addComment, getCurrent reads the head
 * and removeCurrent drops it. Each add or remove notifies listeners again with whatever comment is
 * then at the head.
 */
package zalnera.kotlin.managers

import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.common.bean.GlobalBroadcastComment
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import java.util.concurrent.ConcurrentLinkedDeque

object GlobalFloatScreenManager {

    private val pendingComments = ConcurrentLinkedDeque<GlobalBroadcastComment>()

    private val playListeners = mutableListOf<OnFloatScreenPlayListener>()

    fun addComment(broadcastComment: LZModelsPtlbuf.broadcastComment) {
        if (!SettingMmkvUtils.isSvgaEnabled()) {
            Logz.tag("GlobalFloatScreenManager")
                .i("svga disabled and don't play float screen, id=${broadcastComment.commentId}")
            return
        }
        val comment = GlobalBroadcastComment.parseFrom(broadcastComment)
        if (!comment.isGlobalComment()) {
            return
        }
        pendingComments.add(comment)
        // When the queue already held items, listeners are told about the existing head again, not
        // about the comment just added.
        notifyPlayListeners()
    }

    @JvmStatic
    fun getCurrent(): GlobalBroadcastComment? {
        return pendingComments.firstOrNull()
    }

    @JvmStatic
    fun removeCurrent() {
        if (pendingComments.isNotEmpty()) {
            // After the removal, listeners are notified only if another comment remains, which is
            // how the next one starts playing.
            pendingComments.removeFirst()
            notifyPlayListeners()
        }
    }

    @JvmStatic
    fun clearAll() {
        pendingComments.clear()
        // Listeners are cleared as well, so callers must register again after clearAll.
        playListeners.clear()
    }

    private fun notifyPlayListeners() {
        pendingComments.firstOrNull()?.let { comment ->
            for (listener in playListeners) {
                listener.onPlay(comment)
            }
        }
    }

    @JvmStatic
    fun addPlayListener(l: OnFloatScreenPlayListener) {
        playListeners.add(l)
    }

    interface OnFloatScreenPlayListener {
        fun onPlay(broadcastComment: GlobalBroadcastComment)
    }
}
