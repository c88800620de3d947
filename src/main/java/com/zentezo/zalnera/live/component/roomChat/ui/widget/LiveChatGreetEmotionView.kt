/*
 * Shows a row of emotions under a title and reports taps on them. renderData hides the view for an
 * empty list; otherwise it stores the comment, picks the title and fills the adapter. A later tap
 * hands that stored comment and the tapped emotion to the registered callback and reports the tap
 * for tracking.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.LiveChatGreetEmotionAdapter
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.live.service.roomChat.utils.LiveChatCobuber
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewStubChatItemGreetEmojiBinding

/**
 * 打招呼表情视图，展示可点击回复的表情列表
 */
class LiveChatGreetEmotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = LiveViewStubChatItemGreetEmojiBinding.inflate(LayoutInflater.from(context), this, true)
    private val mAdapter by lazy { LiveChatGreetEmotionAdapter() }

    /**
     * The two fields declared below this block get their null initializers after it runs, so
     * initView only registers a lambda that reads them later and must not assign them.
     */
    init {
        initView()
    }

    private fun initView() {
        MethodTracer.i(3103)

        binding.greetEmotionList.apply {
            addItemDecoration(LinearItemDecoration(getDp(4f), 0, 0))
            adapter = mAdapter
        }

        mAdapter.setClickListener { emotion ->
            MethodTracer.i(3099)
            MethodTracer.i(3098)
            val it = emotion as LiveEmotion
            // The comment passed on is whatever renderData last stored, which stays null until a
            // non-empty list has been rendered; the tracked user id falls back to 0 when there is
            // no comment or user.
            onGreetItemClickCallback?.invoke(currentComment, it)

            //埋点
            LiveChatCobuber.trackQuickEmotion(
                    LivePlayerHelper.getInstance().liveId,
                    currentComment?.user?.id ?: 0L,
                    it.emotionId, it.name)

            MethodTracer.o(3098)
            MethodTracer.o(3099)
        }

        MethodTracer.o(3103)
    }

    private var onGreetItemClickCallback: ((LiveComment?, LiveEmotion) -> Unit)? = null

    fun setOnGreetItemClickCallback(callback: (LiveComment?, LiveEmotion) -> Unit) {
        MethodTracer.i(3105)
        onGreetItemClickCallback = callback
        MethodTracer.o(3105)
    }

    private var currentComment: LiveComment? = null

    fun renderData(data: LiveComment) {
        MethodTracer.i(3104)

        val list = data.emotionList
        // A null or empty list hides the view and returns before currentComment is updated, so an
        // earlier comment stays stored.
        if (list.isNullOrEmpty()) {
            quickVisible(false)
            MethodTracer.o(3104)
            return
        }
        currentComment = data
        quickVisible(true)

        // The title depends only on the first emotion: if it is replied, isFromLocal picks the
        // me-reply or ta-reply string, otherwise the plain greeting string is used; for example, a
        // replied first emotion on a local comment gives live_chat_say_hi_emoji_me_reply.
        binding.greetEmotionTitleView.text = if (list.firstOrNull()?.isReplied == true) {
            if (data.isFromLocal) {
                getString(R.string.live_chat_say_hi_emoji_me_reply)
            } else {
                getString(R.string.live_chat_say_hi_emoji_ta_reply)
            }
        } else {
            getString(R.string.live_chat_say_hi_emoji)
        }
        // Every non-empty render, including a rebind of the same comment, also reports the panel
        // for tracking after the items are set.
        mAdapter.setItems(list)
        //埋点
        LiveChatCobuber.trackUserEmotionPanel(
                LivePlayerHelper.getInstance().liveId,
                currentComment?.user?.id ?: 0L)

        MethodTracer.o(3104)
    }
}
