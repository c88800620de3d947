/*
 * Renders a voice message bubble and drives playback through an ImVoicePlayer handed in by
 * setPlayer. renderContent unwraps a quoted message to its inner HQVoiceMessage, reads a hasPlayed
 * flag from the message's JSON extra, fills the voice view, and stores the media URL in the view's
 * tag. The click listener set up in initListener reads that tag to either toggle the loaded clip
 * or switch the player to the new URL. While the player is null, rendering skips listener syncing
 * and clicks do nothing.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.social.biz.chat.privatechat.utils.ImVoicePlayer
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgVoiceBinding

import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.ReferenceMessage

import org.json.JSONObject

class SocialVoiceMsgViewHolder(
    private val baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgVoiceBinding>(baseBinding) {

    /**
     * Stays null until setPlayer is called.
     */
    private var player: ImVoicePlayer? = null

    companion object

    fun setPlayer(player: ImVoicePlayer?) {
        this.player = player
    }

    override fun renderContent(message: Message) {
        MethodTracer.i(24329)
        var content: MessageContent? = message.content
        // A quoted message carries the original content as serialized text
        if (content is ReferenceMessage) {
            content =
                ReferenceContentBean.parseFrom(content.editSendText).messageContent
        }
        if (content !is HQVoiceMessage) {
            MethodTracer.o(24329)
            return
        }
        val isReceiver = message.messageDirection == Message.MessageDirection.RECEIVE
        val messageId = message.messageId
        // Falls back to false when extra is null, empty or not valid JSON. For example, an extra
        // of "{bad" throws, the exception is swallowed, and the bubble renders as unplayed.
        var hasPlayed = false
        val ext = message.extra
        if (!ext.isNullOrEmpty()) {
            try {
                val obj = JSONObject(ext)
                hasPlayed = obj.optBoolean("hasPlayed", false)
            } catch (ignore: Throwable) {
            }
        }
        val vv = contentBinding.imVoice
        // A messageId of -1 shows only the hint state. No message data, duration or URL tag is set
        // for it.
        if (messageId == -1) {
            vv.setHint(isReceiver)
        } else {
            vv.setMessageData(message,content)
            if (isReceiver) {
                vv.setImLeft(hasPlayed, content.getDuration())
            } else {
                vv.setImRight(content.getDuration())
            }
            // Prefers the remote URL, then the local path, else an empty string. The click handler
            // ignores an empty tag.
            val url = content.getMediaUrl()?.toString() ?: (content.localPath?.toString() ?: "")
            vv.tag = url

            // Reattaches this view as the media listener only when its URL is the one the player
            // holds; otherwise it is removed as a listener.
            player?.let {
                if (it.isCurrentUrl(url)) {
                    it.setMediaListener(vv)
                    if (it.isPlaying) {
                        vv.resetPlayState()
                    }
                } else {
                    it.removeMediaListener(vv)
                }
            }

        }
        MethodTracer.o(24329)

    }

    override fun initListener() {
        MethodTracer.i(24330)
        // Called first so the base class's listeners are kept alongside the voice click.
        super.initListener()
        val vv = contentBinding.imVoice
        vv.click {
            MethodTracer.i(24327)
            (contentBinding.imVoice.tag as? String)?.run {
                if (!isEmpty()) {
                    player?.apply {
                        // The same URL toggles playback: stop2 when playing, play3 when paused or
                        // stopped.
                        if (isCurrentUrl(this@run)) {
                            if (isPlaying) {
                                stop2()
                            } else {
                                play3()
                            }
                        } else {
                            // For a different URL, any clip still attached is stopped first. The
                            // new URL and this view's listener are then set before play3, so the
                            // view receives playback events from the start.
                            if (hasMediaInterface()) {
                                stop2()
                            }
                            setUrl(this@run)
                            setMediaListener(contentBinding.imVoice)
                            play3()
                        }
                    }
                }
            }
            MethodTracer.o(24327)
        }
        MethodTracer.o(24330)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgVoiceBinding {
        MethodTracer.i(24331)
        // Inflated without a parent view.
        val createBinding =SocialItemChatMsgVoiceBinding.inflate(inflater)
        MethodTracer.o(24331)
        return createBinding
    }

}
