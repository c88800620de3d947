package com.dorvinia.cylavik.common.base.router.provider.voicecall

import androidx.fragment.app.Fragment

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 * MVVM 语音匹配模块对外接口
 *
 */
interface IVoiceCallModuleService : IBaseService {

    /**
     * 当前是否在语音匹配页面
     */
    fun isVoiceCallPage(): Boolean

    /**
     * 获取语音匹配页面完全限定名
     */
    fun getVoiceCallActivityName(): String

    /**
     * 收到语音邀请
     *
     * @param targetUid，邀请者uid
     * @param callId 当前通话id
     */
    fun onReceiveVoiceCallInvitation(targetUid: String, callId: Long): Boolean


    /**
     * 当前是否处于最小化模式
     */
    fun isVoiceCallMin(showMessage: Boolean = false, msg: String? = null): Boolean

    /**
     * 是否展示匹配插话入口
     */
    fun isShowMatchEntrance(): Boolean

    /**
     * 显示免费语音匹配弹窗
     */
    fun showFreeVoiceCallMatchDialog()


    /**
     * 限定喜欢通话fragment
     */
    fun limitedLikeCallFragment(): Fragment


    /**
     * 返回本人的头像 URL
     */
    fun getCallUserPortraitURL(): String

    /**
     * 更新最小化窗口时间
     */
    fun updateCurrentTime(currentTime: Long)

    /**
     * 上报通话行为埋点
     */
    fun postBehaviorTraceEvent(
            callType: Int,
            callId: String?,
            callMatchId: String?,
            targetId: String?,
            operation: Int,
            mute: Int = 1,
            waiting: Int = 2
    )

    /**
     * 初始化语音匹配配置
     */
    fun initVoiceCallConfig(voiceCallMatchConfig: ZalneRaBusiness.structPPVoiceCallMatchConfig)

    /**
     * 更新最小化窗口位置
     */
    fun updateVoiceCallMiniViewOffsetY(offsetY: Int)

    /**
     * 显示免费语音通话接听对话框
     */
    fun showFreeVoiceCallAnswerDialog(
            matchResultId: Long,
            callBizId: Long,
            callBizType: Int,
            timeOut: Int,
            user: ZalneRaBusiness.structPPSimpleUser
    )

    /**
     * MiniPlay点击回调
     */
    fun onMiniPlayViewClick()

    /**
     * 更新最小化view状态
     */
    fun updateMinState()

    /**
     * 隐藏最小化语音通话view
     */
    fun hideCallMin()

    /**
     * 挂断按钮点击回调
     */
    fun onHangUpBtnClick()

    /**
     * 语音通话和聊天用户是否一致
     */
    fun voiceAndChatIsSamePeople(userId: Long): Boolean

    /**
     * 拒绝通话心动状态
     */
    fun onRejectCallHeartState(callId: Long)

    /**
     * 页面销毁
     */
    fun onDestroy();

    /**
     * 清除语音通话配置与状态
     */
    fun clearVoiceCallConfig()

    /**
     * 正在语音通话中是否开启Toast提示
     */
    fun isVoiceCalling(showToast: Boolean): Boolean
}
