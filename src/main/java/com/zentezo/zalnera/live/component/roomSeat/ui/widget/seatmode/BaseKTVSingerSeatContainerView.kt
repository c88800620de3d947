/*
 * Switches a seat container between NORMAL, SOLO and CHORUS singing layouts, driven by KTV play
 * state. observeViewModels gets the KTVViewModel, sends lyric model changes into bindKtvState and
 * lyric position events into setLyricProgress. bindKtvState hands the state to the sing stage view
 * and then calls changeSingType. On a real type change, that method starts the stage animation
 * right away and schedules applySingTypeMode after a delay, which swaps the seat layout manager.
 * animType follows the requested type at once, while mSingType only changes when that delayed
 * switch runs.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.LyricProgress
import com.zentezo.ktv.mvvm.KTVViewModel
import com.zentezo.ktv.mvvm.flow.UiEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSingStageView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.animator.ILiveSingStageAnimatorHelper
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.animator.LiveSingStageAnimator
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord
import com.zentezo.zalnera.live.service.roomSing.burypoint.LiveRoomSingBuryPointUtils
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.dolphin.view.PPDolphinRoundPKAreaView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingLyricAreaViewBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingStageViewBinding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File

/**
 * Subclasses supply the sing stage view and the owner binding; the lookups below return null when
 * the ids are absent from their layout.
 */
abstract class BaseKTVSingerSeatContainerView : BaseFunSeatContainerView, ILiveSingStageAnimatorHelper {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    //KTV相关控件
    protected var mSingType: String = "NORMAL"
    /**
     * Holds the delayed layout switch so a newer type change can remove it before it runs;
     * applySingTypeMode clears it once the switch has run.
     */
    private var pendingSwitchRunnable: Runnable? = null
    /**
     * Last type passed to changeSingType, used to drop repeated binds of the same type; during the
     * switch delay it differs from mSingType.
     */
    private var animType = "NORMAL"
    protected var ktvVm:KTVViewModel? = null


    /**
     * 当前演唱区域的动画，以及动画结束后待执行的切换任务
     */
    private var singStageAnimator: LiveSingStageAnimator? = null
    /**
     * The exit-animation callback reads this when it fires, so the most recently requested type is
     * the one started; startSingAnimator clears it.
     */
    private var pendingAction: (() -> Unit)? = null

    private val ktvBgMaskView: View? by lazy {
        findViewById<View>(R.id.bg_ktv_mask)
    }

    private val ktvAtmosphereEffectView: CommonEffectWalrusView? by lazy {
        findViewById<CommonEffectWalrusView>(R.id.bg_ktv_atmosphere_effect)
    }

    private val ktvEffectSpace: Space? by lazy {
        findViewById<Space>(R.id.effect_space1)
    }

    // 扫光动效位于Activity的布局中，而不在本控件内
    private val ktvSweepingLightEffectView: CommonEffectWalrusView? by lazy {
        (context as? Activity)?.findViewById<CommonEffectWalrusView>(R.id.bg_ktv_sweeping_light)
    }

    /**
     * mSingType is assigned before getSeatLayoutManager is called, so the new manager is created
     * after the type is in place.
     */
    private fun applySingTypeMode(singType: String) {
        this.mSingType = singType
        recyclerView.layoutManager = getSeatLayoutManager()
        pendingSwitchRunnable = null
        Logz.tag("tag_live_ktv").i("switchMode ---> 类型singType=$singType, isHomePreviewMode=${isHomePreviewMode()}")
    }

    /**
     * May be null, in which case every stage update below is skipped.
     */
    protected abstract val mLiveSingStageView: LiveSingStageView?

    override fun getKtvBgMask(): View? = ktvBgMaskView

    override fun getKtvAtmosphereEffect(): CommonEffectWalrusView? = ktvAtmosphereEffectView

    override fun getKtvSweepingLightEffect(): CommonEffectWalrusView? = ktvSweepingLightEffectView

    //region KTV相关控件
    fun findRoundPkAreaView(): PPDolphinRoundPKAreaView? {
        // If the id still resolves to a ViewStub, the first call inflates it; the result is null
        // when neither the found view nor the inflated root is a PK area view.
        return findViewById<View?>(R.id.roundPkAreaView).let { view ->
            if (view is PPDolphinRoundPKAreaView) {
                view
            } else if (view is ViewStub) {
                view.inflate().let {
                    if (it is PPDolphinRoundPKAreaView) it else null
                }
            } else {
                null
            }
        }
    }

    /**
     * Unlike findRoundPkAreaView, this never inflates, so it returns null while the stub is still
     * pending.
     */
    fun getRoundPkAreaView(): PPDolphinRoundPKAreaView? {
        return findViewById<View?>(R.id.roundPkAreaView).let {
            if (it is PPDolphinRoundPKAreaView) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Any type other than NORMAL starts both effects and shows the mask. The effect files load
     * asynchronously through PPResxManager, and a missing file skips that effect without an error.
     * NORMAL interrupts both effects and hides the mask.
     */
    private fun applySingerLayout(singerType: String) {
        //设置背景蒙层
        if (singerType != "NORMAL") {
            // 演唱动效
            ktvSweepingLightEffectView?.apply {
                mPagOptimize = true
                PPResxManager.queryResource("key_live_ktv_sweeping_light") { file ->
                    if (file == null) return@queryResource
                    showEffectWithResource(CommonEffectInfo(type = 5), File(file.path))
                }
            }
            // 氛围效果
            ktvAtmosphereEffectView?.apply {
                mPagOptimize = true
                PPResxManager.queryResource("key_live_ktv_atmosphere_effect") { file ->
                    if (file == null) return@queryResource
                    showEffectWithResource(CommonEffectInfo(type = 5), File(file.path))
                }
            }
            ktvBgMaskView?.setVisible()
        } else {
            ktvSweepingLightEffectView?.interruptAnim()
            ktvAtmosphereEffectView?.interruptAnim()
            ktvBgMaskView?.setGone()
        }
        // 调整演唱区域的位置
        when (singerType) {
            "CHORUS" -> {
                // CHORUS pushes the effect spacer down by the singer area height, SOLO resets it
                // to 0, and any other type leaves the margin as it was.
                ktvEffectSpace?.apply {
                    val layoutParams = layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.topMargin = LiveSingStageView.SINGER_AREA_HEIGHT
                        setLayoutParams(layoutParams)
                    }
                }
            }
            "SOLO" -> {
                ktvEffectSpace?.apply {
                    val layoutParams = layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.topMargin = 0
                        setLayoutParams(layoutParams)
                    }
                }
            }
        }
        //更新单人和合唱布局
        mLiveSingStageView?.setSingerType(singerType)
    }

    /**
     * startAndCancel(0) jumps straight to the end of the enter animation with no transition.
     * NORMAL creates no animator, so singStageAnimator keeps the previous one.
     */
    private fun startSingAnimator(singerType: String, listStatics: Boolean) {
        pendingAction = null
        applySingerLayout(singerType)
        //播放演唱区域展示动画
        val animator = when (singerType) {
            "CHORUS" -> LiveSingStageAnimator.LiveChorusAnimator(this)
            "SOLO" -> LiveSingStageAnimator.LiveSoloAnimator(this)
            else -> null
        }
        if (animator != null) {
            singStageAnimator = animator
            if (listStatics) {
                animator.startAndCancel(0)
            } else {
                animator.startAnim(0)
            }
        }
    }

    private fun handleAnimation(singerType: String, isStatic: Boolean) {
        val animator = singStageAnimator
        // Because && binds tighter than ||, this reads as: entered (0), or exit (1) still running.
        // Example: SOLO is showing, and CHORUS arrives outside preview. The SOLO exit plays, and
        // CHORUS starts once it ends. If an exit has already finished, the new type starts
        // directly.
        if (animator != null && (animator.animType == 0 || animator.animType == 1 && animator.isRunning())) {
            if (!isStatic) {
                //当前动画结束后再切换到新的演唱类型
                pendingAction = { startSingAnimator(singerType, false) }
                // When the exit ends, the stage is reset and the pending start is posted to the
                // next message loop turn, not run inside the animation callback.
                animator.startAnim(1) {
                    mLiveSingStageView?.resetSingStage()
                    post(pendingAction?.let { action -> Runnable { action() } })
                }
                return
            }
            // In the static path the exit is cancelled at its end state, so the new layout is
            // applied immediately.
            animator.startAndCancel(1)
        }
        startSingAnimator(singerType, isStatic)
    }

    private fun changeSingType(singType: String) {
        //演唱类型发生变化时才处理
        if (animType != singType) {
            //播放动画，主页里的预览模式下不播放过渡动画
            handleAnimation(singType, isHomePreviewMode())
            //取消之前的任务
            pendingSwitchRunnable?.let {
                removeCallbacks(it)
            }
            animType = singType
            Logz.tag("tag_live_ktv").i("正在播放动画 >>> 类型animType=$singType, isHomePreviewMode=${isHomePreviewMode()}")
            pendingSwitchRunnable =
                Runnable { applySingTypeMode(singType) }
            // Outside home preview the layout switch waits 300 ms, roughly behind the animation;
            // in preview it runs on the next post. Example: SOLO then CHORUS within 200 ms removes
            // the SOLO switch, so only CHORUS reaches mSingType.
            postDelayed(pendingSwitchRunnable, if (isHomePreviewMode()) 0 else 300)
        }
    }

    override fun getSingStageViewVb(): LiveSingStageViewBinding? {
        return mLiveSingStageView?.getVb()
    }
    override fun getLyricVb(): LiveSingLyricAreaViewBinding? {
        return mLiveSingStageView?.getLyricVb()
    }
    override fun getSingSeatList(): View {
        return recyclerView
    }
    //endregion

    override fun observeViewModels(lifecycleOwner: LifecycleOwner) {
        super.observeViewModels(lifecycleOwner)
        PPVMOwnsProviders.of(
            this,
            KTVViewModel::class.java
        ) { viewModel ->
            this.ktvVm = viewModel
            // Only lyric model changes are observed here, and each one pairs with whatever
            // ktvInfoLiveData holds at that moment.
            viewModel.ktvLyricModelLiveData.observe(lifecycleOwner, Observer {
                bindKtvState(viewModel.ktvInfoLiveData.value, it)
            })
            // Collected in the owner's lifecycleScope; every event type except
            // OnRefreshLyricPosition is ignored.
            viewModel.uiEventFlow.onEach { uiEvent ->
                when (uiEvent) {
                    //进度时间发生变化，更新预览歌词
                    is UiEvent.OnRefreshLyricPosition -> {
                        setLyricProgress(uiEvent.progress)
                    }
                    else -> {}
                }
            }.launchIn(lifecycleOwner.lifecycleScope)
        }
    }


    //region ktv相关设置事件
    abstract fun setRoomOwner(itemBean: SimpleUser?)//绑定主播

    /**
     * Empty by default; subclasses that show the singer override it.
     */
    open fun setSinger(itemBean: LiveUser?) {
    }

    /**
     * ktv进度变化事件
     * 将进度分发给演唱区域View，更新歌词
     */
    open fun setLyricProgress(lyricProgress: LyricProgress) {
        // Does nothing when the subclass has no stage view.
        mLiveSingStageView?.updateLyricProgress(lyricProgress)
    }

    /**
     *  KTV状态变化事件
     *  构建歌曲信息
     */
    open fun bindKtvState(
        ktvInfo: KTVPlayStateBean?,
        lyricModel: KTVLyricModel?
    ) {
        mLiveSingStageView?.bindPlayState(ktvInfo, lyricModel)
        // A null play state counts as NORMAL, so clearing the state tears down the singing layout.
        val singType = ktvInfo?.singType ?: "NORMAL"
        changeSingType(singType)
        // Tracking runs on every bind with a non-NORMAL type outside preview, not only when the
        // type changes.
        if (ktvInfo != null && singType != "NORMAL" && !isHomePreviewMode()) {
            //上报演唱埋点
            LiveRoomSingBuryPointUtils.trackChorusPlayPanel(
                ktvInfo.liveId,
                FunModeManager.getInstance().ktvSingCount,
                ktvInfo.isEnterLoaded,
                singType
            )
        }
        Logz.tag("tag_live_ktv").i("绑定KTV数据 >>> transactionId=${ktvInfo?.transactionId} songName=${ktvInfo?.songName}, hasLyricModel=${lyricModel != null}")
    }


    /**
     * Empty hook that subclasses may override.
     */
    open fun setSingStageRecord(record: LiveSingStageRecord?) {
    }


    /**
     * Reads mSingType, so it becomes true only after the delayed switch has run, not when CHORUS
     * is first bound.
     */
    fun isChorusMode(): Boolean {
        return mSingType == "CHORUS"
    }
    //endregion
}
