package com.zentezo.zalnera.live.component.roomToolbar.contract

import android.content.Context
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

/**
 * 直播间键盘点击事件
 *
 */
interface LiveIToolBarClickListener {
    /**
     * 私聊按钮点击事件
     */
    fun privateChatBtnClick(context: Context)

    /**
     * 礼物按钮点击
     */
    fun giftBtnClick()

    /**
     * 麦克风按钮点击
     */
    fun liveMicClick()

    /**
     * Click on the line-on-mic button.
     */
    fun lineOnMicClick()

    /**
     * Emoji表情点击事件
     *
     * @param liveEmotion  表情
     */
    fun onEmotionClick(liveEmotion: LiveEmotion?)

    /**
     * Click on the PP emotion entry.
     */
    fun onPPEmotionClick()

    /**
     * 常用礼物点击事件
     *
     * @param giftProduct
     */
    fun onConvenientGiftClick(giftProduct: LiveGiftProduct)

    /**
     * 消息输入内容
     *
     * @param text
     */
    fun onSend(text: String?)

    /**
     * @功能
     */
    fun onGetLiveUserInfor()

    /**
     * 键盘状态发生改变时触发
     *
     * @param change 键盘状态
     * @return true 拦截, false不拦截
     */
    fun onKeyboardStateChange(change: Boolean): Boolean

}
