/*
 * Shows a room bulletin entry in the chat list as a rounded, padded block whose title and content
 * use the stored chat text size. Each bind sets the texts and then schedules a deferred check that
 * shows a show-more button when the content looks longer than three lines. Tapping that button
 * posts a LiveShowBulletinEvent.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewStubChatItemBulletinBinding
import org.greenrobot.eventbus.EventBus

/**
 * Title: LiveChatRoomBulletinItemView
 * <p>
 * Description:消息列表中的公告消息视图
 * </p>
 */
class LiveChatRoomBulletinItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LiveBaseChatListSingleItemView(context, attrs) {

    private val binding = LiveViewStubChatItemBulletinBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * overflowCheckTask is initialized after this block, so nothing run from here may post it.
     */
    init {
        initBackground()
        initListener()
    }

    /**
     * A single Runnable instance lets removeCallbacks cancel a pending check by identity.
     */
    private val overflowCheckTask = Runnable {
        updateShowMoreVisibility(this@LiveChatRoomBulletinItemView)
    }

    private fun initListener() {
        MethodTracer.i(3117)
        binding.showMoreButton.click {
            MethodTracer.i(3115)
            MethodTracer.i(3114)
            EventBus.getDefault().post(LiveShowBulletinEvent())
            MethodTracer.o(3114)
            MethodTracer.o(3115)
        }
        MethodTracer.o(3117)
    }

    private fun initBackground() {
        MethodTracer.i(3116)
        ShapeUtils.of(0).cornerRadius(18f).solidColor(R.color.white_10).into(binding.rootView)
        MethodTracer.o(3116)
    }

    override fun bindItem(itemData: LiveComment, position: Int) {
        MethodTracer.i(3118)
        super.bindItem(itemData, position)
        setPadding(getDp(16f), getDp(10f), getDp(16f), getDp(10f))
        binding.bulletinTitleView.let { view ->
            view.text = itemData.bulletinTitle ?: ""
            view.textSize = LiveMmKvUtils.getChatTextSize().toFloat()
        }
        binding.bulletinContentView.let { view ->
            view.text = itemData.bulletinContent ?: ""
            view.textSize = LiveMmKvUtils.getChatTextSize().toFloat()
            // Removing before posting keeps at most one pending check for this view, and posting
            // defers the width read until after the bind returns.
            view.removeCallbacks(overflowCheckTask)
            view.post(overflowCheckTask)
        }
        MethodTracer.o(3118)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(3119)
        super.onDetachedFromWindow()
        // Detaching cancels a check still queued for this view.
        binding.bulletinContentView.removeCallbacks(overflowCheckTask)
        MethodTracer.o(3119)
    }

    // 内容超过三行时显示"查看更多"按钮
    private fun updateShowMoreVisibility(view: LiveChatRoomBulletinItemView) {
        MethodTracer.i(3120)
        // The line count is estimated by dividing the text's single-line width by three and
        // comparing the result with the view width: 900px of text in a 250px view gives 300 > 250,
        // so the button shows; at a width of 300px it hides.
        val contentWidth = view.binding.bulletinContentView.paint.measureText(view.binding.bulletinContentView.text.toString())
        view.binding.showMoreButton.apply {
            if (contentWidth / 3f > view.binding.bulletinContentView.width) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        MethodTracer.o(3120)
    }
}
