/*
 * Shows the mini-game entrance: the view inflates its layout into itself, reports an exposure
 * event half a second after it is built and, on tap, reports a click and opens the interactive
 * play list dialog. Two EventBus events start and stop the entrance animation, one about the top
 * container changing and one about a mini-game starting or ending. The view registers with
 * EventBus when built and again on each attach; on detach it unregisters and cancels any exposure
 * report still pending. Both reports carry the live id, the category and a role label chosen from
 * the current user's permissions.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomInteractivePlay.dialog.LiveInteractivePlayListDialogFragment
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LiveRoomGameBuriedPointImpl
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.click
import com.zalnera.base.ext.toDrawable
import com.zalnera.base.resx.PPResxManager
import com.zalnera.minigame.event.MiniGameStartedEvent
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveInteractiveEntranceBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveInteractivePlayEntrance @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflation waits until binding is first read, which happens in initView during construction;
     * the layout is attached to this view as its parent.
     */
    private val bindingLazy = lazy {
        MethodTracer.i(5727)
        val liveInteractiveEntranceBinding = LiveInteractiveEntranceBinding.inflate(LayoutInflater.from(context),this)
        MethodTracer.o(5727)
        liveInteractiveEntranceBinding
    }

    private val roomGameBuriedPointLazy = lazy {
        MethodTracer.i(5729)
        val entry = LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint()
        MethodTracer.o(5729)
        entry
    }

    /**
     * Each read goes through the lazy, so the layout is inflated once and later reads return the
     * same binding.
     */
    private val binding get() = run {
        MethodTracer.i(5731)
        val value = bindingLazy.value
        MethodTracer.o(5731)
        value
    }

    private val roomGameBuriedPoint: LiveRoomGameBuriedPointImpl get() = run {
        MethodTracer.i(5732)
        val value = roomGameBuriedPointLazy.value
        MethodTracer.o(5732)
        value
    }

    /**
     * Kept as a single instance so that removeCallbacks in onDetachedFromWindow can cancel the
     * delayed post made in initView.
     */
    private val reportRunnable = Runnable {
        reportEntranceClick()
    }

    /**
     * Runs at construction, so EventBus registration and the exposure timer start before the view
     * is attached to a window.
     */
    init {
        initView()
        initClickListener()
    }

    private fun initClickListener() {
        MethodTracer.i(5734)
        this.click {
            MethodTracer.i(5723)
            // Role type 1 is checked before role type 6, so a user with both gets the first label
            // and a user with neither gets the third.
            val userRole = if(MyselfPermissions.hasRoleType1()){
                "房主"
            } else if(MyselfPermissions.hasRoleType6()){
                "主持"
            }else{
                "普通用户"
            }
            // The click is reported first, and then the list dialog is shown.
            roomGameBuriedPoint.trackMiniGameEntryClick(
                LivePlayerHelper.getInstance().liveId,
                LivePlayerHelper.getInstance().categoryDesc,
                userRole
            )
            showPlaylistDialog()
            MethodTracer.o(5723)
        }
        MethodTracer.o(5734)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initView(){
        MethodTracer.i(5733)
        // EventBus rejects a second registration of the same subscriber, so this check keeps the
        // call here and the one in onAttachedToWindow from clashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.wavEntrance.setBackground(R.drawable.live_ic_game_entrance.toDrawable())

        /**
         * 延迟 500ms 后上报入口曝光
         */
        binding.root.postDelayed(reportRunnable,500)
        MethodTracer.o(5733)
    }

    private fun reportEntranceClick(){
        MethodTracer.i(5742)
        // Same role rule as the click handler; this call reports an exposure, not a click.
        val userRole = if(MyselfPermissions.hasRoleType1()){
            "房主"
        } else if(MyselfPermissions.hasRoleType6()){
            "主持"
        }else{
            "普通用户"
        }
        roomGameBuriedPoint.trackMiniGameEntryExposure(
            LivePlayerHelper.getInstance().liveId,
            LivePlayerHelper.getInstance().categoryDesc,
            userRole
        )
        MethodTracer.o(5742)
    }

    private fun showPlaylistDialog() {
        MethodTracer.i(5735)
        // Showing the dialog needs a support FragmentManager, so nothing is shown when the current
        // activity is not an AppCompatActivity.
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity is AppCompatActivity) {
            val fragmentManager = activity.supportFragmentManager
            LiveInteractivePlayListDialogFragment.show(fragmentManager)
        }

        MethodTracer.o(5735)
    }

    fun showEntranceAnim(){
        MethodTracer.i(5738)
        // The animation file is looked up by key and delivered in the callback; a null file leaves
        // the static background set in initView.
        PPResxManager.queryResource("key_live_mini_game_interactive_entrance"){ file ->
            MethodTracer.i(5725)
            if(file != null){
                binding.wavEntrance.playAnim(WalrusAnimType.TYPE_PAG, WalrusAnimParams(file).apply { loop = -1 })
            }
            MethodTracer.o(5725)
        }
        MethodTracer.o(5738)
    }

    fun stopEntranceAnim(){
        MethodTracer.i(5739)
        binding.wavEntrance.stopAnim()
        MethodTracer.o(5739)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(5741)
        super.onDetachedFromWindow()
        // Unregistering here pairs with initView and onAttachedToWindow; a view re-attached later
        // is registered again in onAttachedToWindow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Cancels the exposure report if the view is detached within 500 ms of being built.
        binding.root.removeCallbacks(reportRunnable)
        MethodTracer.o(5741)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveInteractGameChangeEvent(event: LiveTopContainerChangEvent) {
        MethodTracer.i(5736)
        // hasChanged true stops the animation, and false starts it again.
        if (event.hasChanged) {
            stopEntranceAnim()
        } else {
            showEntranceAnim()
        }
        MethodTracer.o(5736)
    }

    /**
     * 游戏开始和结束时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameStatusChangeEvent(event: MiniGameStartedEvent) {
        MethodTracer.i(5737)
        // Only events with source 0 are handled; the early return closes the tracer pair before
        // leaving.
        if (event.source != 0) {
            MethodTracer.o(5737)
            return
        }
        // A started game stops the entrance animation, and an ended one starts it again.
        if(event.isMiniGameStarted){
            stopEntranceAnim()
        }else{
            showEntranceAnim()
        }
        MethodTracer.o(5737)
    }
}
