/*
 * A ConstraintLayout that serves as a tappable entrance with an animated background. Building it
 * inflates the layout, sets a drawable and queues an exposure report 500 ms later. A tap sends a
 * click report, then opens a play-list dialog in the top activity. The view registers with
 * EventBus in init and on every attach, and unregisters and cancels the queued report on detach.
 * Two main-thread subscribers stop the entrance animation while a mini game runs or the top
 * container animates, and reload it when that ends.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.click
import com.zalnera.base.ext.drawable
import com.zalnera.base.resx.PPResxManager
import com.zalnera.minigame.event.MiniGameStartedEvent
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveTopContainerChangEvent
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.dorvinia.cylavik.livebusiness.databinding.LiveInteractiveEntranceBinding
import com.dorvinia.cylavik.livebusiness.interactiveplay.dialog.LiveInteractivePlayListDialogFragment
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 互动玩法入口
 */
class LiveInteractivePlayEntrance @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflation waits for first access, but initEntrance touches mBinding from init, so the layout
     * is inflated during construction with this view as parent.
     */
    private val mBindingLazy = lazy { LiveInteractiveEntranceBinding.inflate(LayoutInflater.from(context), this) }
    private val mBinding by mBindingLazy
    /**
     * The tracking service is fetched only when the first exposure or click report runs.
     */
    private val mRoomGameBuriedPointServiceLazy = lazy {
        LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint()
    }
    private val mRoomGameBuriedPointService by mRoomGameBuriedPointServiceLazy

    private fun initClickListener() {
        click {
            //点击上报
            val roleText = when {
                // Role type 1 is checked before type 6, so a user with both gets the first label,
                // and a user with neither gets the last one.
                MyselfPermissions.hasRoleType1() -> "\u623f\u4e3b"
                MyselfPermissions.hasRoleType6() -> "\u4e3b\u6301"
                else -> "\u666e\u901a\u7528\u6237"
            }
            roleText.let {
                mRoomGameBuriedPointService.trackMiniGameEntryClick(
                    LivePlayerHelper.getInstance().liveId,
                    LivePlayerHelper.getInstance().categoryDesc,
                    it
                )
            }
            // The click is reported before the dialog is attempted, so it is tracked even when no
            // dialog can be shown.
            showPlayListDialog()
        }
    }

    /**
     * One Runnable instance is kept so onDetachedFromWindow can remove exactly the callback that
     * initEntrance posted.
     */
    private val reportRunnable = Runnable { reportEntranceClick() }

    // runs after the lazy properties and the runnable above are set up
    init {
        initEntrance()
        initClickListener()
    }

    private fun initEntrance() {
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice, and onAttachedToWindow registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mBinding.wavEntrance.background = drawable(R.drawable.live_ic_game_entrance)
        // onDetachedFromWindow removes this callback, so a view detached within 500 ms sends no
        // exposure report.
        mBinding.root.postDelayed(reportRunnable, 500)
    }

    private fun showPlayListDialog() {
        val activity = ActivityTaskManager.instance.getTopActivity()
        // Only an AppCompatActivity gives a supportFragmentManager; any other top activity, or
        // none, means no dialog opens.
        if (activity is AppCompatActivity) {
            LiveInteractivePlayListDialogFragment.show(activity.supportFragmentManager)
        }
    }

    /**
     * 加载入口的动画
     */
    fun loadEntranceAnim() {
        // The resource is queried again on every call; a null result leaves the current animation
        // as it is.
        PPResxManager.queryResource("key_live_mini_game_interactive_entrance") {
            if (it != null) {
                mBinding.wavEntrance.playAnim(WalrusAnimType.TYPE_PAG, WalrusAnimParams(it).apply { loop = -1 })
            }
        }
    }

    /**
     * 停止入口的动画
     */
    fun stopEntranceAnim() {
        mBinding.wavEntrance.stopAnim()
    }

    fun clearEntranceAnim() {
        // Unlike stopEntranceAnim, this also clears any View animation set on the entrance.
        mBinding.wavEntrance.let {
            it.stopAnim()
            it.clearAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restores the registration after an earlier detach, so a reattached view receives
        // events again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration happens in init and again on every attach, so a view attached again after
        // detaching receives both events again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mBinding.root.removeCallbacks(reportRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameStatusChangeEvent(event: MiniGameStartedEvent) {
        //只处理房间类型为0的游戏状态
        if (event.source != 0) {
            return
        }
        // Each end of a game queries the resource and restarts the animation.
        if (event.isMiniGameStarted) {
            //游戏启动了
            stopEntranceAnim()
        } else {
            //游戏销毁
            loadEntranceAnim()
        }
    }

    private fun reportEntranceClick() {
        //曝光上报
        val roleText = when {
            // Uses the same role order as the click report, so exposure and click carry matching
            // labels.
            MyselfPermissions.hasRoleType1() -> "\u623f\u4e3b"
            MyselfPermissions.hasRoleType6() -> "\u4e3b\u6301"
            else -> "\u666e\u901a\u7528\u6237"
        }
        mRoomGameBuriedPointService.trackMiniGameEntryExposure(
            LivePlayerHelper.getInstance().liveId,
            LivePlayerHelper.getInstance().categoryDesc,
            roleText
        )

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveInteractGameChangeEvent(event: LiveTopContainerChangEvent) {
        // The animation stays stopped while animating is true and is reloaded once the container
        // reports false.
        if (event.animating) {
            //活动面板展示了
            stopEntranceAnim()
        } else {
            //活动面板消失了
            loadEntranceAnim()
        }
    }
}
