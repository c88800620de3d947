package com.zalnera.voicecall.ui.contract

import android.view.View

/**
 * 语音通话操作逻辑事件分发回调
 */
interface IVoiceCallBottomOperationListener {

    /**
     * 点击接听按钮
     */
    fun onAnswerBtnClick(v: View)

    /**
     * 点击拒绝按钮
     */
    fun onRejectBtnClick(v: View)

    /**
     * 点击静音按钮
     */
    fun onMuteBtnClick(v: View)

    /**
     * 点击扬声器按钮
     */
    fun onSpeakerBtnClick(v: View)

    /**
     * 点击挂断按钮
     */
    fun onHangupBtnClick(v: View)
}
