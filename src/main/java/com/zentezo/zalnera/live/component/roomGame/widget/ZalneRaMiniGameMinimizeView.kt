/*
 * A floating, draggable card for a room mini game: a rounded clip frame with a thin border and a
 * preview effect. Once it is attached to a window, it binds once to a lifecycle owner from
 * LifecycleOwnerRegistry. It then follows the hide-mode switch, the visibility entity, the server
 * game status and the game data, and updates its own visibility, the button style and the preview.
 * Drag edges are worked out after layout from the status bar and root heights. A single tap
 * toggles hide mode, and exposure is tracked at most once for each record id.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LiveFloatAttachHelper
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.string
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewMinigameMinimizeLayoutBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class ZalneRaMiniGameMinimizeView : ClipFrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * One value sets both the paint width and the half-stroke inset of strokeBounds, so the
     * border's full width stays inside the view.
     */
    private val edgeStrokeWidth = 1.dp.toFloat()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#585175")
        style = Paint.Style.STROKE
        strokeWidth = edgeStrokeWidth
    }
    /**
     * Filled in onLayout and drawn in dispatchDraw; until the first changed layout the rectangle
     * stays empty.
     */
    private val strokeBounds = RectF()

    companion object {
        // Computed again on every read instead of being stored in a field.
        val TOP_EDGE: Int
            get() {
                MethodTracer.i(4051)
                val c = 78.dp
                MethodTracer.o(4051)
                return c
            }
        val BOTTOM_EDGE: Int
            get() {
                MethodTracer.i(4052)
                val c = 56.dp
                MethodTracer.o(4052)
                return c
            }
    }

    /**
     * Inflated into this view as its parent while the object is built, so every child binding
     * already exists when init runs.
     */
    protected val vb = LiveViewMinigameMinimizeLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    private val attachHelper = object : LiveFloatAttachHelper(this@ZalneRaMiniGameMinimizeView, false) {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            MethodTracer.i(4053)
            // The tap position is tested against minimizeMark in raw screen coordinates; the
            // result tells toggleGameHideMode whether the tap landed on the mark.
            toggleGameHideMode(ViewUtils.isPointInView(vb.minimizeMark, e.rawX, e.rawY))
            MethodTracer.o(4053)
            // Returning true consumes the tap.
            return true
        }
    }

    /**
     * Record ids whose exposure has been reported; the set lives as long as the view, so a record
     * hidden and shown again is not reported twice.
     */
    private val itemExposure by lazy {
        MethodTracer.i(4056)

        val c = hashSetOf<Long>()
        MethodTracer.o(4056)
        c

    }

    private val vm by lazy {
        MethodTracer.i(4079)

        val model = PPViewModelProviders.withActivityOf(context, FunModeViewModel::class.java)
        MethodTracer.o(4079)
        model

    }

    private val miniGameVm by lazy {
        MethodTracer.i(4058)

        val model = PPViewModelProviders.withFragmentOf(
            context,
            MiniGameViewModel::class.java,
            R.id.live_viewstub_mini_game
        )
        MethodTracer.o(4058)
        model

    }

    init {
        // Clears the flag that ViewGroups set by default to skip their own drawing.
        setWillNotDraw(false)
        // 设置圆角
        val normalCorner = 8.dp.toFloat()
        val normalDrawable = GradientDrawable().apply {
            setColor(R.color.color_10063A.color)
            cornerRadius = normalCorner
        }
        setDrawable(normalDrawable)
        setProgress(1.0f)
        setCornerRadii(normalCorner, normalCorner, normalCorner, normalCorner)
        ShapeUtils.of(0)
            .gradient(R.color.transparent, R.color.black_70)
            .into(vb.minimizeMark)
        // 阻止内部按钮消费事件
        vb.minimizeButton.isClickable = false

        initListener()
    }

    private fun refreshVisibility() {
        MethodTracer.i(4092)

        // With no view model there is nothing to read, so the method returns and visibility is
        // left unchanged.
        val vm = vm ?: let {
            MethodTracer.o(4092)
            return
        }
        // A switch with no value yet counts as off.
        val funModeSwitchOn = vm.switchGameHideModeLiveData.value ?: false
        val entity = vm.gameHideEnableLiveData.value
        // Both conditions must hold: for example, switch on but a null entity gives GONE.
        visibility = if ((entity?.isGameVisible() == true) && funModeSwitchOn) VISIBLE else View.GONE

        if (visibility == VISIBLE) {
            (vm.gameDataLiveData.value as? MiniGameInfo)?.let {
                // Only a record id not yet in the set is tracked, and it is then added, so each
                // record is reported at most once.
                if (!itemExposure.contains(it.recordId)) {
                    MiniGameBuriedPointServiceProvider.get()
                        .gameInvitePlayService
                        .trackMiniGameFloatExposure(it.gameId.toString(), it.gameRoomId.toString())
                    itemExposure.add(it.recordId)
                }
            }
        }

        MethodTracer.o(4092)

    }

    private fun toggleGameHideMode(byStartPlay: Boolean) {
        MethodTracer.i(4086)

        val vm = vm ?: let {
            MethodTracer.o(4086)
            return
        }
        // The returned flag is the new state: true means collapsed, and it picks the collapse or
        // expand toast.
        val isCollect = vm.switchGameHideMode()
        ShowUtils.showConfigToast(
            context,
            if (isCollect) {
                R.string.live_game_finish_collapse_tip.string
            } else {
                R.string.live_game_finish_expand_tip.string
            }
        )
        // Auto join is asked for only when the tap hit the mark and the card has just expanded.
        if (byStartPlay && !isCollect) {
            miniGameVm?.setAutoJoin(true)
        }
        (vm.gameDataLiveData.value as? MiniGameInfo)?.let {
            LiveBuriedPointServiceProvider.get()
                .getGameHideModeBuriedPoint()
                .trackGameHideMode(it.getName(), isCollect, it.gameId)
            MiniGameBuriedPointServiceProvider.get().gameInvitePlayService
                .trackMiniGameFloatClick(it.gameId.toString(), it.gameRoomId.toString())
        }
        MethodTracer.o(4086)

    }

    override fun dispatchDraw(canvas: Canvas) {
        MethodTracer.i(4093)
        // Children are drawn first so the border lies on top of them.
        super.dispatchDraw(canvas)
        // Uses the same 8dp radius as the corners set in init, so the border follows the clipped
        // outline.
        val radius = 8.dp.toFloat()
        canvas.drawRoundRect(
            strokeBounds,
            radius,
            radius,
            strokePaint
        )
        MethodTracer.o(4093)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(4084)
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Example: with a 3px stroke on a 200x100 view, half is 1.5 and the rectangle runs
            // from 1.5,1.5 to 198.5,98.5.
            val half = edgeStrokeWidth * 0.5f
            strokeBounds.set(
                half,
                half,
                (width - half),
                (height - half)
            )
        }
        MethodTracer.o(4084)
    }

    /**
     * 布局完成后，根据状态栏高度和根布局高度设置悬浮拖动的上下边界
     */
    protected open fun initListener() {
        MethodTracer.i(4085)
        isLaidOut { _, _ ->
            MethodTracer.i(4054)
            // If the root has no insets yet, no edges are set and the helper keeps its earlier
            // limits.
            ViewCompat.getRootWindowInsets(rootView)?.let { windowInsets ->
                val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val rootViewHeight = rootView.height
                val floatEdgeTop = (TOP_EDGE + statusBarHeight).toFloat()
                val floatEdgeBottom = (rootViewHeight - BOTTOM_EDGE).toFloat()
                // The edges are fractions of the root height; with a 2000px root, a 234px
                // TOP_EDGE, a 100px status bar and a 168px BOTTOM_EDGE, they are 334/2000=0.167
                // and 1832/2000=0.916.
                val edges = floatArrayOf(floatEdgeTop / rootViewHeight, floatEdgeBottom / rootViewHeight)
                // Both entries point to the same array instance.
                attachHelper.setEdgeMap(
                    arrayOf(
                        edges,
                        edges,
                    )
                )
            }
            MethodTracer.o(4054)
        }
        MethodTracer.o(4085)
    }

    protected open fun onBindLiveData(owner: LifecycleOwner) {
        MethodTracer.i(4089)

        val vm = vm ?: let {
            MethodTracer.o(4089)
            return
        }
        // Visibility depends on both values, so a change to either one calls the same refresh.
        vm.switchGameHideModeLiveData.observe(owner) {
            MethodTracer.i(4060)
            refreshVisibility()
            MethodTracer.o(4060)
        }
        vm.gameHideEnableLiveData.observe(owner) {
            MethodTracer.i(4062)
            refreshVisibility()
            MethodTracer.o(4062)
        }
        // Collected in the owner's lifecycleScope, so collection stops when that scope is
        // cancelled.
        vm.gameStatusByServer.onEach { gameStatusByServer ->
            MethodTracer.i(4068)
            vb.minimizeButton.setTextStyle {
                MethodTracer.i(4064)
                setText(
                    if (gameStatusByServer == 2) {
                        "观看游戏"
                    } else {
                        "加入游戏"
                    }
                )
                MethodTracer.o(4064)
            }
            vb.minimizeButton.setButtonShapeStyle {
                MethodTracer.i(4066)
                if (gameStatusByServer == 2) {
                    startColor = R.color.white_20.color
                    endColor = R.color.white_20.color
                } else {
                    startColor = R.color.color_0094ff.color
                    endColor = R.color.color_52ccff.color
                }
                MethodTracer.o(4066)
            }
            MethodTracer.o(4068)
        }.launchIn(owner.lifecycleScope)
        vm.gameDataLiveData.observe(owner) {
            MethodTracer.i(4072)
            // New game info puts the card back at its reset position and starts its preview; any
            // other value clears the preview.
            if (it is MiniGameInfo) {
                attachHelper.resetPosition()
                refreshGamePreviewEffect(it.getGamePreviewEffect())
            } else {
                refreshGamePreviewEffect()
            }
            MethodTracer.o(4072)
        }

        MethodTracer.o(4089)

    }

    fun refreshGamePreviewEffect(gamePreviewEffect: CommonEffectInfo? = null) {
        MethodTracer.i(4090)
        vb.minimizeEffect.run {
            if (gamePreviewEffect != null) {
                // The button and mark become visible only when the effect starts, not when it is
                // requested.
                mStartBlock = {
                    MethodTracer.i(4074)
                    vb.minimizeButton.setVisible()
                    vb.minimizeMark.setVisible()
                    MethodTracer.o(4074)
                }
                showEffect(gamePreviewEffect)
            } else {
                // With no effect, any running animation is stopped and the controls are hidden, so
                // stale controls do not stay over an empty preview.
                interruptAnim()
                vb.minimizeButton.setGone()
                vb.minimizeMark.setGone()
            }
        }
        MethodTracer.o(4090)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(4088)
        super.onAttachedToWindow()
        // The registry check stops duplicate observers and flow collectors when the view is
        // detached and attached again.
        if (LifecycleOwnerRegistry.isAttached(this).not()) {
            onBindLiveData(LifecycleOwnerRegistry.attach(this))
        }
        MethodTracer.o(4088)
    }

}
