/*
 * Renders the quoted part of a chat reply message: a rounded grey box showing the quoted sender's
 * name with either the quoted text or a 32dp thumbnail. bindMessage stores the message and
 * callback, unwraps the quoted content and hands it to bindReferenceContent, which picks the
 * layout by content type. refreshReferenceStatus asks the activity-scoped status view model for
 * the reference's status, and the observer set up in init rebinds the view when a status for the
 * same message uId arrives. Long presses open a popup that posts a locate event for the message,
 * and tapping the thumbnail rebuilds the quoted content as a new message for the callback.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.longClick
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialReferenceMsgStatusViewModel
import com.zalnera.social.biz.chat.views.fragments.SocialChatFullTextMessageFragment
import com.zalnera.social.databinding.SocialViewReferenceMsgBinding
import com.zalnera.social.events.SocialChatLocateMsgEvent
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import kotlin.math.roundToInt

class SocialReferenceMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundConstraintLayout(context, attrs, defStyleAttr) {

    //当前绑定的消息
    private var message: Message? = null

    /**
     * Listener passed to bindMessage; it receives the new Message built by sendReferenceMessage
     * and is kept so status-driven rebinds can reuse it.
     */
    private var callback: ((Message) -> Unit)? = null

    //发送的消息
    private var referenceMessage: ReferenceMessage? = null

    //editSendText 解析出的内容
    private var content: MessageContent? = null

    //被引用的内容，多次引用时为解析出的内层内容
    private var referenceContent: MessageContent? = null

    /**
     * Holds the single locate popup so a new long press, a tap on the popup, or detaching from the
     * window can dismiss it.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Scoped to the activity found from the view's context, so views bound to the same
     * conversation share one status source.
     */
    private val statusViewModelLazy = lazy {
        PPViewModelProviders.withActivityOf(
            context,
            SocialReferenceMsgStatusViewModel::class.java
        )
    }

    private val statusViewModel by statusViewModelLazy

    private val binding =
        SocialViewReferenceMsgBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The view itself serves as the lifecycle owner, which bounds how long the observer below
        // stays active.
        val lifecycleOwner = LifecycleOwnerRegistry.attach(this)

        statusViewModel?.getReferenceStatusChangeLiveData()?.observe(lifecycleOwner) {
            // Only a status update for the currently bound message triggers a rebind; the stored
            // callback is reused, or an empty lambda when none is set.
            if (it?.uId == message?.uId) {
                bindMessage(it!!, callback ?: {})
            }
        }

        setRound(8f.dp.toFloat())
        setBackgroundColor(R.color.color_f3f3f3.getColor())
        val padding = 12f.dp
        setPadding(padding, 6f.dp, padding, 6f.dp)
        // Long press anywhere on the box, including the image and the name text, opens the same
        // locate popup.
        longClick {
            showLocatePopup()
            true
        }

        binding.ivReferenceImg.longClick {
            showLocatePopup()
            false
        }

        binding.tvReferenceUsername.longClick {
            showLocatePopup()
            false
        }

        binding.ivReferenceImg.click {
            sendReferenceMessage()
        }

        //点击查看全文
        binding.tvReferenceUsername.click {
            // The full-text sheet opens only for quoted text that has not been recalled, and only
            // when a top alive activity exists; that activity is cast to FragmentActivity to reach
            // its fragment manager.
            if (referenceContent is TextMessage) {
                if (referenceMessage?.referMsgStatus != ReferenceMessage.ReferenceMessageStatus.RECALLED) {
                    message?.apply {
                        ActivityTaskManager.instance.findTopAliveActivity()
                            ?.let { topAliveActivity ->
                                SocialChatFullTextMessageFragment.show(
                                    (topAliveActivity as FragmentActivity).supportFragmentManager,
                                    this
                                )
                            }
                    }
                }
            }

        }
    }

    /**
     * Queries the server-side status only while it is still DEFAULT and the message has a uId; the
     * answer comes back through the LiveData observed in init.
     */
    fun refreshReferenceStatus() {
        val message = message
        if (message == null) {
            return
        }
        if (referenceMessage?.referMsgStatus == ReferenceMessage.ReferenceMessageStatus.DEFAULT) {
            if (!message.uId.isNullOrEmpty()) {
                statusViewModel?.getReferenceStatus(message.targetId, message.uId)
            }
        }
    }

    private fun showLocatePopup() {
        // A recalled reference has nothing to locate, so no popup is shown.
        if (referenceMessage?.referMsgStatus == ReferenceMessage.ReferenceMessageStatus.RECALLED) {
            return
        }
        val locateView = AppCompatImageView(binding.root.context).apply {
            setImageResource(R.drawable.social_chat_img_reference_locate)
        }

        locateView.click {
            // The popup is closed before the event is posted, and the event carries the bound
            // message rather than the quoted content.
            popupWindow?.dismiss()
            if (referenceMessage != null) {
                message?.let {
                    EventBus.getDefault().post(SocialChatLocateMsgEvent(it))
                }
            }
        }

        // Fixed popup size in pixels converted from dp; used both for the window and for the
        // offsets below.
        val height = 87f.dp
        val width = 144f.dp

        //弹窗水平居中显示在引用框上方
        val x = (binding.root.measuredWidth - width) / 2f

        // The previous popup is dismissed first so repeated long presses never stack windows.
        popupWindow?.dismiss()
        popupWindow = android.widget.PopupWindow(locateView, width, height).apply {
            isFocusable = true
            isTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Offsets place the popup above the box, overlapping it by 24dp. For example, with
            // density 3, a box 600px wide and 150px tall and a 432x261px popup: x = (600 - 432) /
            // 2 = 84, y = -150 - 261 + 72 = -339.
            showAsDropDown(
                binding.root, x.roundToInt(), -binding.root.measuredHeight - height + 24f.dp,
                Gravity.BOTTOM
            )
        }
    }

    private fun sendReferenceMessage() {
        // Runs only when a message, quoted content and callback are all present; the new Message
        // targets the same conversation as the bound one.
        message?.also { message ->
            referenceContent?.also { referenceContent ->
                callback?.let {
                    val referenceMessage =
                        Message.obtain(
                            message.targetId,
                            message.conversationType,
                            referenceContent
                        )
                    it.invoke(referenceMessage)
                }
            }

        }
    }

    /**
     * Chooses the layout from the content type and hides the whole box when the content is null or
     * of an unhandled type.
     */
    private fun bindReferenceContent(referenceContent: MessageContent?) {
        if (referenceContent == null) {
            setGone()
            return
        }
        if (referenceContent is TextMessage) {
            binding.ivReferenceImg.setImageResource(0)
            binding.ivReferenceImg.setGone()
            // Newlines become spaces so the quoted text stays on one line after the full-width
            // colon.
            binding.tvReferenceUsername.text =
                ((referenceContent.userInfo?.name ?: "") + "：${referenceContent.content}").replace(
                    "\n",
                    " "
                )
        } else if (referenceContent is ImageMessage) {
            binding.tvReferenceUsername.text = (referenceContent.userInfo?.name ?: "") + "："

            binding.ivReferenceImg.setVisible()
            // Thumbnail source order: the local thumbnail path, then a thumbUrl key in the extra
            // JSON, then the media URL path when no url results. A malformed extra is logged and
            // treated as having no URL.
            var url: String? =
                if (referenceContent.thumUri?.path.isNullOrEmpty()) {
                    if (referenceContent.extra.isNullOrEmpty()) null else {
                        try {
                            JSONObject(referenceContent.extra).optString("thumbUrl")
                        } catch (e: Throwable) {
                            Logz.e(e)
                            null
                        }
                    }
                } else {
                    referenceContent.thumUri?.path
                }

            LZImageLoader.getInstance().displayImage(
                url ?: referenceContent.mediaUrl?.path,
                binding.ivReferenceImg, ImageLoaderOptions.Builder()
                    .enableMemoryCache()
                    .setImageSize(32f.dp, 32f.dp)
                    .setRounded()
                    .setPlaceholder(ColorDrawable(R.color.nb_black_10.getColor()))
                    .build()
            )

        } else if (referenceContent is PPEmotionMsg) {
            binding.tvReferenceUsername.text = (referenceContent.userInfo?.name ?: "") + "："
            binding.ivReferenceImg.setVisible()
            LZImageLoader.getInstance().displayImage(
                referenceContent.getBizImage()?.getBizImage(),
                binding.ivReferenceImg, ImageLoaderOptions.Builder()
                    .enableMemoryCache()
                    .setImageSize(32f.dp, 32f.dp)
                    .setPlaceholder(ColorDrawable(R.color.nb_black_10.getColor()))
                    .setRounded()
                    .build()
            )
        } else if (referenceContent is ReferenceMessage) {
            // A quoted reply is unwrapped by parsing its editSendText and binding the inner
            // content; this recurses through nested quotes until a non-reference type or null is
            // reached.
            bindReferenceContent(
                ReferenceContentBean.parseFrom(referenceContent.editSendText).messageContent
            )
        } else {
            setGone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes an open popup so it does not outlive the view's window.
        popupWindow?.dismiss()
    }

    fun bindMessage(message: Message, l: (Message) -> Unit) {
        this.callback = l
        this.message = message
        // One level of nested quoting is unwrapped here so referenceContent holds the inner quoted
        // content that the image tap and full-text checks act on.
        val referenceMessage = message.content as ReferenceMessage?
        this.referenceMessage = referenceMessage
        if (referenceMessage?.referenceContent is ReferenceMessage) {
            //这里处理多次引用内容的问题,如果里面多了引用，就解析出来引用的那一层中
            referenceContent = ReferenceContentBean.parseFrom(
                (referenceMessage.referenceContent as ReferenceMessage).editSendText
            ).messageContent
        } else {
            referenceContent = referenceMessage?.referenceContent
        }

        content =
            ReferenceContentBean.parseFrom(referenceMessage?.editSendText).messageContent
        // Made visible on every bind, since an earlier bind may have hidden the box;
        // bindReferenceContent can still hide it again.
        this.setVisible()
        // A recalled reference shows a fixed notice with the image cleared and hidden, and skips
        // type-based binding.
        if (referenceMessage?.referMsgStatus == ReferenceMessage.ReferenceMessageStatus.RECALLED) {
            binding.tvReferenceUsername.text = "引用消息已撤回"
            binding.ivReferenceImg.setImageResource(0)
            binding.ivReferenceImg.setGone()
            return
        }
        bindReferenceContent(referenceContent)

    }

}
