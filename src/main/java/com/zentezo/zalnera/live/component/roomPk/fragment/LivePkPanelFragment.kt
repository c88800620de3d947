/*
 * Hosts the room's PK panel as a lazily inflated stub driven by EventBus events for one scene id.
 * A PK info event inflates the stub, passes the info to the mini panel, the multi panel and the
 * view model, and updates the pkActive flag. That flag then decides whether the panel is shown,
 * refreshed or reported for auto clean. On inflation both panels are placed using the on-screen
 * tops of views in the host activity, and the multi panel keeps tracking its base view through a
 * global layout listener until the view is destroyed.
 */
package com.zentezo.zalnera.live.component.roomPk.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkToastHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent
import com.zentezo.zalnera.live.service.roomPk.event.LiveGiftSendSuccessEvent
import com.zentezo.zalnera.live.service.roomPk.event.LiveNewPkSwitchUpdatedEvent
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKSupportViewModel
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseStubContainerFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LivePkPanelLayoutBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePkPanelFragment : BaseStubContainerFragment() {

    companion object {
        // 迷你PK面板边界范围的顶部/底部参考视图
        val mini_refer_top: Int = R.id.live_lizhi_rank_layout
        val mini_refer_bottom: Int = R.id.live_chat_toolbar
        // 大PK面板 顶部参考位置：聊天界面的顶部
        val multi_refer_base: Int = R.id.live_studio_main_chat_container
    }

    private val layoutId: Int = R.layout.live_pk_panel_layout

    // 首次使用时才创建 ViewModel
    private val viewModelLazy: Lazy<LivePKSupportViewModel> = lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, so every access through
        // viewModel gets the same instance while the fragment lives.
        ViewModelProvider(this)[LivePKSupportViewModel::class.java]
    }

    override fun getStubLayoutRes(): Int = layoutId
    private var binding:LivePkPanelLayoutBinding?  = null

    /**
     * Reused buffer for getLocationOnScreen, where index 1 holds the y coordinate; each call
     * overwrites it, so the value is read right away.
     */
    private val location = IntArray(2)
    private fun getViewTopOnScreen(view: View): Int {
        view.getLocationOnScreen(location)
        return location[1]
    }
    private var alignDisposer:(()->Unit)? = null
    /**
     * Writes baseTop into the target's top margin at once, then re-reads baseView's screen top on
     * every global layout. The margin is copied and a layout requested only when that top has
     * moved and is positive: with base 300 and a new top of 420, topMargin becomes 420, while a
     * top of 0 is ignored.
     */
    private fun alignBaseView(target: View, baseView: View, baseTop: Int) {
        var base = baseTop
        fun realignTopMargin() {
            val top = getViewTopOnScreen(baseView)
            if (base != top && top > 0) {
                base = top
                if (target.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = target.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = base
                    target.requestLayout()
                }
            }
        }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            realignTopMargin()
        }
        baseView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Unlike the listener path, this first write does not call requestLayout.
        if (target.layoutParams is ViewGroup.MarginLayoutParams) {
            val lp = target.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = baseTop
        }

        // 保存清理回调
        alignDisposer = {
            baseView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // 从Arguments获取场景ID，默认为1
    private fun getSceneId(): Int {
        // A missing arguments bundle or a missing key both give 1. Every event handler compares
        // against this id, so events for another scene are ignored.
        return arguments?.getInt("scene_id", 1) ?: 1
    }
    private val viewModel: LivePKSupportViewModel get() = viewModelLazy.value

    /**
     * Turns auto clean off whenever the stub exists, whatever pkActive is; reportPkShown turns it
     * on only while a PK is active.
     */
    fun reportPkHidden() {
        if (isStubInflated()) {
            LivePKHelper.setAutoClean(getSceneId(),false)
        }
    }
    fun reportPkShown() {
        if (isStubInflated() && pkActive) {
            LivePKHelper.setAutoClean(getSceneId(), true)
        }
    }
    /**
     * Calls switchFoldOrExpand with both flags false and tracks an unfold when the result is
     * false. isFold() then picks which panel is visible, and the other is made invisible so it
     * keeps its layout space. Last, any pending delayed hide is cancelled and the root is made
     * visible, so a show arriving within the hide delay wins.
     */
    private fun updatePanelVisibility() {
        val fold = viewModel.switchFoldOrExpand(false, false)
        if (fold.not()){
            LivePKCobuber.trackPkCardFold(false)
        }
        this.binding?.let {
            if (viewModel.isFold()){
                it.multiPkPanel.setInVisible()
                it.miniPkPanel.setVisible()
            }else{
                it.multiPkPanel.setVisible()
                it.miniPkPanel.setInVisible()
            }
        }
        view?.let {v->
            v.removeCallbacks(hidePanelRunnable)
            v.setVisible()
        }
    }
    fun showPkInfo(pkInfo: LivePKInfo) {
        // inflateStub runs before binding is read, because binding is assigned only in
        // onStubInflated; this path does not change pkActive.
        inflateStub()
        binding?.multiPkPanel?.scheduleOpenPanel(getSceneId(), pkInfo)
        updatePanelVisibility()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration runs from onCreate to onDestroy, which is longer than the view's lifetime,
        // so handlers check binding, view or the stub before touching views.
        EventBus.getDefault().register(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the layout listener that alignBaseView put on the activity's chat container.
        alignDisposer?.invoke()
    }
    /**
     * A value of -1 means no top was requested. onStubInflated replays a stored top only when the
     * main chat container is not found.
     */
    private var pendingTop = -1
    fun setPanelTop(newTop: Int) {
        // The top is stored first so a call made before inflation can be applied later; once
        // bound, the multi panel's top margin is set directly.
        pendingTop = newTop
        binding?.let {
            it.multiPkPanel?.let { container ->
                if (container.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = container.layoutParams as ViewGroup.MarginLayoutParams
                    // 直接修改 topMargin
                    lp.topMargin = newTop
                    container.requestLayout()
                }
            }
        }
    }

    /**
     * Positions are screen coordinates taken from views in the host activity. A reference view
     * that is absent, or whose top reads 0, leaves its value at 0 and skips the step that depends
     * on it.
     */
    override fun onStubInflated(mainView: View) {
        viewModel.bindViewModel()
        binding = LivePkPanelLayoutBinding.bind(mainView)
        activity?.let {
            var mainChatViewTop = 0
            val mainChatView: View? = it.findViewById(multi_refer_base)
            mainChatView?.let { miniChatView ->
                mainChatViewTop = getViewTopOnScreen(miniChatView)
            }
            binding?.let { bind ->
                bind.miniPkPanel?.let { mini ->
                    val miniReferTopView = it.findViewById<View?>(mini_refer_top)
                    var miniTop = 0
                    miniReferTopView?.let { miniTopView ->
                        miniTop = getViewTopOnScreen(miniTopView)
                    }
                    var miniBottom = 0
                    val miniReferBottomView = it.findViewById<View?>(mini_refer_bottom)
                    miniReferBottomView?.let { bottom ->
                        miniBottom = getViewTopOnScreen(bottom)
                    }
                    // The edge range is stored as fractions of the fragment root's height, taken
                    // once isLaidOut supplies the size: tops of 200 and 1600 in a 2000 px root
                    // give 0.1 and 0.8.
                    if (miniTop != 0 && miniBottom != 0) {
                        view?.let { parent ->
                            parent.isLaidOut { width, height ->
                                mini.setEdgeRange(
                                    floatArrayOf(
                                        miniTop.toFloat() / height,
                                        miniBottom.toFloat() / height
                                    )
                                )
                            }
                        }
                    }
                    if (mainChatViewTop != 0) {
                        // The base top is the chat container's screen top minus the mini panel's
                        // own top: a chat top of 900 and mini.top of 150 pass 750.
                        mini.isLaidOut { width, height ->
                            mini.setBaseTop(mainChatViewTop - mini.top)
                        }
                    }
                }
            }

            // When the chat container exists, the multi panel follows it live and pendingTop is
            // not applied.
            if (mainChatView != null) {
                binding?.let { bind ->
                    bind.multiPkPanel?.let { container ->
                        alignBaseView( container,mainChatView,mainChatViewTop)
                    }
                }
            }else{
                if (pendingTop != -1){
                    setPanelTop( pendingTop)
                }
            }
        }

    }

    /**
     * A single shared instance, so that updatePanelVisibility and onExitPk can cancel a hide
     * posted when a PK ended.
     */
    private val hidePanelRunnable = Runnable {
        view?.setGone()
    }

    /**
     * The room's PK exit succeeded: the panel hides at once.
     */
    fun onExitPk() {
        pkActive = false
        view?.let {
            it.removeCallbacks(hidePanelRunnable)
            it.setGone()
        }
    }

    /**
     * The room is reset for another live: the panel leaves its PK state and hides.
     */
    fun reset() {
        onExitPk()
    }

    /**
     * The room's PK status changed: while a PK runs the panel is shown again.
     */
    fun refreshPkInfo() {
        if (pkActive) {
            updatePanelVisibility()
        }
    }

    private var pkActive :Boolean = false
    // 接收 PK 信息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGetPKInfoEvent(event: LiveGetPKInfoEvent) {
        if (event.sceneId != getSceneId()) return
        val pkInfo = event.pkInfo
        // A null info while no PK is running is dropped before inflating. During a PK, a null
        // still reaches both panels and the view model as the end signal.
        if (!pkActive && pkInfo == null) return
        inflateStub()
        binding?.let {
            it.miniPkPanel.setLivePKInfo(pkInfo)
            it.multiPkPanel.onPkInfoResult(getSceneId(), pkInfo)
        }
        viewModel.setLivePKInfo(pkInfo )
        // Null ends the PK with a hide posted 300 ms later. Non-null shows the panels only when
        // moving from inactive, so repeated updates during a PK do not re-run the fold switch or
        // its tracking.
        val pkActive = if (pkInfo == null) {
            // PK 结束：延迟隐藏面板
            view?.postDelayed(hidePanelRunnable, 300)
            false
        } else {
            if (this.pkActive.not()){
                updatePanelVisibility()
            }
            true
        }
        // The field is written last, so the transition check above still sees the previous value.
        this@LivePkPanelFragment.pkActive = pkActive
    }


    /**
     * 礼物发送成功事件
     * @param event LiveGiftSendSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGiftSendSuccessEvent(event: LiveGiftSendSuccessEvent) {
        if (!this.isStubInflated()) return
        val b = binding?:return
        if (event.value != 0) {
            // The toast amount is the gift value times one plus the helper's ratio, converted with
            // toInt: a value of 100 with a ratio of 2 gives 300.
            val multi = event.value * (1 + LivePKHelper.getRatio())
            val pkToastHandler = LivePkToastHelper()
            pkToastHandler.show(b.pkPanelLayout, b.multiPkPanel.liveRoomName, multi.toInt())
        }
    }

    /**
     *  开关更新事件
     *  @param event LiveNewPkSwitchUpdatedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveNewPkSwitchUpdatedEvent(event: LiveNewPkSwitchUpdatedEvent) {
        // With the switch enabled, reportPkShown runs while pkActive still holds its old value.
        // The scene's round is then reset, and onExitPk clears the flag and hides the panel
        // immediately.
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) return
        reportPkShown()
        LivePKHelper.resetRound(getSceneId())
        onExitPk()
    }


}
