/*
 * Shows the text of a quoted chat message in full in a dialog and lets the user jump back to that
 * message in the conversation. The companion show() parcels the message into the fragment
 * arguments, and referenceMessage reads it back on first use. initView unwraps the quoted content
 * down to a TextMessage and shows its text only when it is non-empty. It then picks the text's
 * gravity from the measured width and its margins from the laid-out height. The locate button
 * posts SocialChatLocateMsgEvent on the default EventBus.
 */
package com.zalnera.social.biz.chat.views.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.social.databinding.SocialFragmentChatFullTextMessageBinding
import com.zalnera.social.events.SocialChatLocateMsgEvent
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import io.rong.imlib.model.Message
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus

class SocialChatFullTextMessageFragment : BaseDialogFragment() {

    private lateinit var vb: SocialFragmentChatFullTextMessageBinding

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            message: Message,
        ) {
            val fragment = SocialChatFullTextMessageFragment()
            val bundle = Bundle().apply {
                putParcelable("intent_key_reference_message", message)
            }
            fragment.arguments = bundle
            fragment.show(fragmentManager, "SocialChatFullTextMessageFragment")
        }
    }

    /**
     * The lazy reads the arguments only once, on first access, so it must not run before show()
     * has set them; it yields null when the argument is absent.
     */
    private val messageLazy = lazy {
        arguments?.getParcelable<Message>("intent_key_reference_message")
    }
    private val referenceMessage: Message?
        get() = messageLazy.value


    override fun getLayoutId(): Int = R.layout.social_fragment_chat_full_text_message

    override fun getDialogHeight(): Int = getDefaultDialogHeight()


    override fun bindView(view: View) {
        super.bindView(view)
        vb = SocialFragmentChatFullTextMessageBinding.bind(view)
    }

    override fun initListener() {
        super.initListener()
        vb.contentContainer.click {
            // Tapping the content area only closes the dialog; dismissAllowingStateLoss does not
            // throw if the host state is already saved.
            dismissAllowingStateLoss()
        }
        vb.btnLocateToOriginal.click {
            dismissAllowingStateLoss()
        }
        vb.btnLocateToOriginal.click {
            dismissAllowingStateLoss()
            // The event carries the whole outer Message, not the quoted content, and nothing is
            // posted when the argument is missing.
            referenceMessage?.let {
                EventBus.getDefault().post(SocialChatLocateMsgEvent(it))
            }
        }
    }

    override fun initView(view: View) {
        // Only an outer ReferenceMessage is handled; any other content leaves referenceContent
        // null, so the text view stays unset.
        val referenceContent = (referenceMessage?.content as? ReferenceMessage)?.let { referenceMessage ->
            return@let when (referenceMessage.referenceContent) {
                is ReferenceMessage -> {
                    // A quote of a quote keeps its inner content in editSendText, which is parsed
                    // here; a null parse result shows nothing.
                    ReferenceContentBean.parseFrom((referenceMessage.referenceContent as ReferenceMessage).editSendText)?.messageContent
                }

                else -> referenceMessage.referenceContent
            }
        }
        (referenceContent as? TextMessage)?.let { textMessage ->
            textMessage.content?.takeIf { it.isNotEmpty() }?.let { text ->
                vb.tvFullText.text = text
                val paint = vb.tvFullText.paint
                val textWidth = paint.measureText(text)
                // The available width is the screen width minus the scroll view's start and end
                // margins; for example, a 1080 px screen with 16 px on each side gives 1048.
                val maxWidth = ViewUtils.getScreenWidth(vb.root.context) - (vb.scrollView.layoutParams.let {
                    when (it) {
                        is ViewGroup.MarginLayoutParams -> it.marginStart
                        else -> 0
                    }
                }) - (vb.scrollView.layoutParams.let {
                    when (it) {
                        is ViewGroup.MarginLayoutParams -> it.marginEnd
                        else -> 0
                    }
                })
                // Text wider than the available width will wrap, so it is start-aligned; shorter
                // text is centered. Assigning layoutParams again requests a new layout.
                if (textWidth > maxWidth) {
                    (vb.tvFullText.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    vb.tvFullText.layoutParams = (vb.tvFullText.layoutParams as FrameLayout.LayoutParams)
                } else {
                    (vb.tvFullText.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    vb.tvFullText.layoutParams = (vb.tvFullText.layoutParams as FrameLayout.LayoutParams)
                }
                // Text taller than the free screen area keeps clear of the top and bottom bars
                vb.tvFullText.isLaidOut { width, height ->
                    val titleBarMargin = getDp(52f)
                    val bottomMargin = getDp(100f)
                    val viewHeight = height
                    // The free height is the screen height minus both bars. For example, with a
                    // 2400 px screen and bars of 150 and 300 px, a 2000 px text gets margins while
                    // an 1800 px text has them reset to zero.
                    if (viewHeight > ViewUtils.getScreenHeight(vb.root.context) - titleBarMargin - bottomMargin) {
                        (vb.tvFullText.layoutParams as FrameLayout.LayoutParams).setMargins(0, titleBarMargin, 0, bottomMargin)
                        vb.tvFullText.layoutParams = (vb.tvFullText.layoutParams as FrameLayout.LayoutParams)
                    } else {
                        (vb.tvFullText.layoutParams as FrameLayout.LayoutParams).setMargins(0, 0, 0, 0)
                        vb.tvFullText.layoutParams = (vb.tvFullText.layoutParams as FrameLayout.LayoutParams)
                    }
                }
            }
        }
    }

    override fun initData() {

    }

}
