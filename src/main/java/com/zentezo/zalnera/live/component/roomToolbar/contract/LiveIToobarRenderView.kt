/*
 * Declares the contract for a live-room toolbar view. It exposes the input EditText, its
 * containers and a FunModeTypeObserver, and takes calls for the keyboard, focus, mic status, hint
 * and text updates. Clicks are reported back through the LiveIToolBarClickListener passed to
 * setLiveToolBarClickListener. Only signatures are declared, so call order and null handling are
 * decided by each implementation.
 */
package com.zentezo.zalnera.live.component.roomToolbar.contract

import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.zentezo.zalnera.live.service.common.contract.FunModeTypeObserver
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent

/**
 * 直播间工具栏视图的接口
 */
interface LiveIToobarRenderView {

    /**
     * 获取live输入框视图
     */
    val editText: EditText

    /**
     * 获取live emoji 输入框的父布局id
     */
    val editContainerId: Int

    /**
     * 获取live emojiContainer视图
     */
    val editContainer: View


    /**
     * 申请上麦的容器视图
     */
    val applyMicConatiner: View

    /**
     * 获取FunMode类型观察者
     */
    val funModeTypeObserver: FunModeTypeObserver

    /**
     * 返回键处理
     */
    fun onKeyBack(): Boolean

    /**
     * 界面销毁时回调
     */
    fun onDestroy()

    /**
     * 软键盘打开
     */
    fun onSoftKeyboardOpen()

    /**
     * 软键盘关闭
     */
    fun onSoftKeyboardClose(): Boolean

    /**
     * 更新是否聊天中的聊天按钮展示
     */
    fun upDateInput(liveId: Long)

    /**
     * 获取输入框容器的位置
     */
    fun getEditContainerLocation(location: IntArray)

    /**
     * 延迟显示键盘
     */
    fun showKeyBordDelay()

    /**
     * 发送消息重置一些信息
     */
    fun resetData()

    //============底部Toolbar相关的方法============
    /**
     * 设置连麦图标文本
     */
    fun setLineIconText(@StringRes resId: Int)

    /**
     * 隐藏申请红点
     */
    fun hideApplyPoint()

    /**
     * 隐藏键盘
     */
    fun hideInput()

    /**
     * 重置目标用户id
     *
     * @param targetUid
     */
    fun resetUserId(targetUid: Long)

    /**
     * 用户角色更新时刷新发言权限
     *
     * @param event 用户角色更新事件
     */
    fun onLiveUserRoleUpdateEvent(event: LiveUserRoleUpdateEvent?)

    /**
     * 当前我的麦克风状态
     *
     * @param isOpenMic true 麦克风打开，false 麦克风关闭
     */
    fun setMyLiveMicStatus(isOpenMic: Boolean)

    //========ToolBar===================
    /**
     * 判断当前输入框是否有等待用户的提示
     */
    fun hasWaitUserTip(): Boolean

    /**
     * 渲染消息数量
     */
    fun renderMessageCount()

    fun renderJockey()

    fun clearContainerFocus()

    fun editRequestFocus()

    /**
     * name is nullable, so implementations must handle a null name along with the caller-supplied
     * position.
     */
    fun appendAtUserListText(name: String?, position: Int)


    /**
     * str is nullable, so implementations must accept null.
     */
    fun appendEditTextChar(str: String?)

    /**
     * 移除view tree listener
     */
    fun removeViewTreeListener(mRootView: View?)


    /**
     * 更新editText的值
     */
    fun setEditText(text: String?, isAtEnd: Boolean)

    /**
     * 设置输入框显示隐藏
     */
    fun setEditVisible(visible: Boolean)

    /**
     * 是否是普通样式直播间
     */
    fun isNormalLiveStyle(): Boolean

    /**
     * openLive is a nullable Boolean, so implementations must handle null as well as true and
     * false.
     */
    fun setOpenLive(openLive: Boolean?)

    /**
     * The parameter is nullable, so implementations must accept null in place of a listener.
     */
    fun setLiveToolBarClickListener(listener: LiveIToolBarClickListener?)

    /**
     * text is nullable, so implementations must accept null.
     */
    fun setHintText(text: String?)

    fun setHintColor(color: Int)


    /**
     * 设置是否小于0时展示剩余字数
     */
    fun setShowLeftWordsWhenLessThanZero(isShowLeftWordsWhenLessThanZero: Boolean)

    /**
     * 判断Emoji面板是否显示
     */
    fun isEmojiPanelShow(): Boolean
}
