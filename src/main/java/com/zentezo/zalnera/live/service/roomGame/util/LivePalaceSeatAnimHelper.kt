/*
 * Drives one seat card in a room game. The card has front and back containers that flip in 3D on
 * tap, "assist" effects and avatar-frame upgrade effects queued in WalrusAnimViews, and score,
 * requirement and prop items that rotate in a ViewFlipper. The host passes in views through the
 * set methods, then calls setCurrentId, initFlipAnimators and bindClickListeners. The flip, the
 * taps and both effect loops all read the shared flipped flag, currentId and the two flip
 * AnimatorSets, and per-user counts and queues come from seat assistance data reached through the
 * platform delegate of a view's context. pendingAssistCount links onAssistCountChanged to the
 * self-repeating playAssistance loop, and reset stops the effects, submits leftover local counts
 * and clears currentId last.
 */
package com.zentezo.zalnera.live.service.roomGame.util

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.widget.PalaceGameConstraintLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.ILivePalaceFlipperView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LivePalaceUserPalaceValue
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LivePalaceUserPropValue
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalacePropInfo
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LivePalaceBuryPointUtil
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceUserUpdateEffect
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.format
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

import java.util.concurrent.atomic.AtomicInteger

/**
 * 游戏席位动画处理逻辑
 */
class LivePalaceSeatAnimHelper {
    /** 座位正面容器 */
    private var frontSeat: PalaceGameConstraintLayout? = null
    /** 座位背面容器 */
    private var backSeat: PalaceGameConstraintLayout? = null
    /** 正面爆击特效视图 */
    private var frontPalaceAssistance: WalrusAnimView? = null
    /** 背面爆击特效视图 */
    private var backPalaceAssistance: WalrusAnimView? = null
    /** 头像框升级效果视图 */
    private var avatorUpdateView: WalrusAnimView? = null
    /** 头像框图标视图 */
    private var palaceHatIv: ImageView? = null
    /** 宫斗标签图标视图 */
    private var palaceLabelIv: ImageView? = null
    /** 分数显示 Flipper 项 */
    private var palaceFlipper: ILivePalaceFlipperView? = null
    /** 晋升所需值 Flipper 项 */
    private var palaceValueFlipper: ILivePalaceFlipperView? = null
    /** 道具显示 Flipper 项 */
    private var propFlipper: ILivePalaceFlipperView? = null
    /**
     * 信息展示区域的flipper容器
     */
    private var viewFlipper: ViewFlipper? = null
    /** 翻出动画 */
    private var flipOutAnim: AnimatorSet? = null
    /** 翻入动画 */
    private var flipInAnim: AnimatorSet? = null
    /** 卡牌相机距离，用于 3D 翻转效果 */
    private var cameraDistance = 0f
    /**
     * 爆击特效资源信息
     */
    private var assistanceEffect: CommonEffectInfo? = null
    /**
     * 点击翻转动画的卡片视图
     */
    private var flipCardView: View? = null

    /** 布局项宽度 */
    private var itemWidth: Int = 0

    /** 日志标签 */
    private var logTag: String = "LivePalaceSeatAnimHelper"
    /** 待播放的爆击动画计数（原子操作保证线程安全） */
    private val pendingAssistCount = AtomicInteger(0)
    /** 本地累计的爆击次数 */
    private val localAssistCount = AtomicInteger(0)
    /**
     * 每次批量请求的爆击次数
     */
    private val maxAssistStep = 5
    /** 爆击来源标识：正面点击 */
    private val sourceFront = 1
    /** 爆击来源标识：批量 */
    private val sourceBack = 2
    /** 爆击来源标识：结束时汇总 */
    private val sourceAvator = 3

    // ==================== 状态变量 ====================

    /** 卡片正反翻转状态标记 */
    private var flipped: Boolean = true

    /** 头像更新动画播放中标记 */
    private var avatorUpdating: Boolean = false

    /** 当前用户 ID */
    private var currentId: Long = -1L

    /**
     * Stores both card faces. The camera distance is the front face's display density times 16000
     * (density 3.0 gives 48000), and initFlipAnimators applies it later, so this must run before
     * that. A null frontSeat keeps the previous distance, which starts at 0.
     */
    fun setSeatViews(
        frontSeat: PalaceGameConstraintLayout?,
        backSeat: PalaceGameConstraintLayout?
    ) {
        MethodTracer.i(13857)
        this.frontSeat = frontSeat
        this.backSeat = backSeat
        if (frontSeat != null) {
            cameraDistance = frontSeat.context.resources.displayMetrics.density * 16000
        }
        MethodTracer.o(13857)
    }

    /**
     * When a back effect view is given, the assist effect info is read from the platform delegate
     * right away and its url is written into the shared WalrusAnimParams, so playAssistance has a
     * resource to play. startAssistanceAnim repeats this lookup later if the effect is still null.
     */
    fun setAssistanceViews(
        frontPalaceAssistance: WalrusAnimView?,
        backPalaceAssistance: WalrusAnimView?
    ) {
        MethodTracer.i(13858)
        this.frontPalaceAssistance = frontPalaceAssistance
        this.backPalaceAssistance = backPalaceAssistance
        if (backPalaceAssistance != null) {
            assistanceEffect = backPalaceAssistance.context.getPlatformDelegate()
                .getAssistanceEffect()
            getAssistParams().resource = assistanceEffect?.url
        }
        MethodTracer.o(13858)
    }

    fun setHatAndLabel(palaceHatIv: ImageView, palaceLabelIv: ImageView) {
        MethodTracer.i(13859)
        this.palaceHatIv = palaceHatIv
        this.palaceLabelIv = palaceLabelIv
        MethodTracer.o(13859)
    }

    fun setAvatorUpdateView(avatorUpdateView: WalrusAnimView?) {
        this.avatorUpdateView = avatorUpdateView
    }

    /**
     * Adds the score item as the flipper's first child, centred. The requirement and prop items
     * are added later by addFlipperItem, only when updatePalaceInfo has data for them. A second
     * call adds another score item and replaces the stored reference.
     */
    fun setFlipper(viewFlipper: ViewFlipper, itemWidth: Int) {
        MethodTracer.i(13874)
        this.viewFlipper = viewFlipper
        this.itemWidth = itemWidth
        val palaceFlipper = LivePalaceUserPalaceValue(viewFlipper.context)
        this.palaceFlipper = palaceFlipper
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        viewFlipper.addView(palaceFlipper, layoutParams)
        MethodTracer.o(13874)
    }

    // ==================== 初始化 ====================

    /**
     * 初始化点击监听器
     * frontSeat 点击 → 发起爆击
     * backSeat 点击 → 刷新时间
     */
    fun bindClickListeners() {
        MethodTracer.i(13860)
        // A tap on the front does nothing while no user is set (currentId <= 0) or the game has
        // ended. Otherwise, at most once per 300 ms on its own key, it reports page type 1, flips
        // to the back and requests one assist. Every path ends with reportSafely(0), which pairs
        // with the startTrace call.
        frontSeat?.setOnClickListener { v: View ->
            CobraClickReport.startTrace(v)
            if (currentId <= 0) {
                CobraClickReport.reportSafely(0)
                return@setOnClickListener
            }
            if (v.context.getPlatformDelegate().getPalaceIsGameEnd()) {
                CobraClickReport.reportSafely(0)
                return@setOnClickListener
            }
            val allow: Boolean = RepeatClickUtils.allowClickWithin("btn_key_1", 300)
            if (allow) {
                reportBuryPoint(v, 1)
                flipCard(v)
                requestAssist2(sourceFront)
            } else {
                PPLogUtil.logTagged(logTag, " frontSeat  click invalite ")
            }
            CobraClickReport.reportSafely(0)
        }
        // A tap on the back never flips the card. While the platform says this user is in time,
        // every tap refreshes the time, but the tap is reported as page type 2 only once per 500
        // ms on a separate key.
        backSeat?.setOnClickListener { v: View ->
            CobraClickReport.startTrace(v)
            if (currentId <= 0) {
                CobraClickReport.reportSafely(0)
                return@setOnClickListener
            }
            if (v.context.getPlatformDelegate().getPalaceIsGameEnd()) {
                CobraClickReport.reportSafely(0)
                return@setOnClickListener
            }
            if (v.context.getPlatformDelegate().isInTime(currentId)) {
                v.context.getPlatformDelegate().refreshTime(currentId)
                if (RepeatClickUtils.allowClickWithin("btn_key_2", 500L)) {
                    reportBuryPoint(v, 2)
                }
            }
            CobraClickReport.reportSafely(0)
        }
        MethodTracer.o(13860)
    }

    // ==================== 动画方法 ====================

    /**
     * 加载图片并执行渐变动画
     */
    private fun loadAnimation(url: String?, imageIv: ImageView, time: Long) {
        // The image is set only after the bitmap arrives, and then alpha is animated from 0 to 1
        // over time ms, so the view jumps to transparent and fades in. A null bitmap or a load
        // error leaves the view as it was.
        MethodTracer.i(13885)
        LZImageLoader.getInstance().loadImage(
            imageIv.context,
            url,
            object : ImageLoadingListener {
                override fun onResourceReady(s: String?, vs: View?, bitmap: Bitmap?) {
                    MethodTracer.i(13846)
                    bitmap?.let {
                        val avatarDrawable =
                            BitmapDrawable(
                                imageIv.context.resources,
                                it
                            )
                        imageIv.setImageDrawable(avatarDrawable)
                        val objectAnimator =
                            createObjectAnimator(imageIv, "alpha", 0f, 1f)
                        objectAnimator.setDuration(time)
                        objectAnimator.start()
                    }
                    MethodTracer.o(13846)
                }

                override fun onException(url: String?, view: View?, e: Exception?) {}
            })
        MethodTracer.o(13885)
    }

    /**
     * 启动爆击特效动画播放（资源未初始化时先初始化）
     */
    private fun startAssistanceAnim(assistanceView: WalrusAnimView?) {
        // Called after the pending count has grown. If the view is already playing, the running
        // playAssistance loop picks up the extra count when its current effect ends, so no second
        // loop is started.
        MethodTracer.i(13868)
        assistanceView?.let {
            if (assistanceEffect.isNull()) {
                assistanceEffect =
                    it.context.getPlatformDelegate().getAssistanceEffect()
                getAssistParams().resource = assistanceEffect?.url
            }
            if (!it.isRunning()) {
                playAssistance(assistanceView)
            }
        }
        MethodTracer.o(13868)
    }

    // ==================== 私有方法 ====================

    /**
     * 上报座位卡片区域埋点数据
     */
    private fun reportBuryPoint(view: View, pageType: Int) {
        // Page type is 1 for front taps and 2 for back taps, as the click listeners pass it. A
        // missing game id is sent as 0.
        MethodTracer.i(13884)
        val gameId = view.context.getPlatformDelegate().getPalaceGameId()
        LivePalaceBuryPointUtil.trackMicUserCardArea(
            gameId ?: 0L,
            pageType,
            currentId.toString()
        )
        MethodTracer.o(13884)
    }

    /**
     * 向服务器请求爆击操作
     * 根据来源计算本次请求的爆击次数
     */
    private fun requestAssist2(fromSource: Int) {
        // Turns a source into a count to send. Front taps send 1. The batch source sends exactly 5
        // only once at least 5 are stored locally and keeps the rest (7 leaves 2). The final
        // source sends everything left and zeroes it. Nothing is sent when frontSeat is null or
        // the count works out to 0.
        MethodTracer.i(13867)
        frontSeat?.let {
            var localNum = 0
            if (fromSource == sourceFront) {
                localNum = 1
            } else if (fromSource == sourceBack) {
                if (localAssistCount.get() >= maxAssistStep) {
                    localAssistCount.set(localAssistCount.get() - maxAssistStep)
                    localNum = maxAssistStep
                }
            } else if (fromSource == sourceAvator) {
                val temp = localAssistCount.get()
                if (temp > 0) {
                    localAssistCount.set(0)
                    localNum = temp
                }
            }
            if (localNum > 0) {
                it.context.getPlatformDelegate().requestAssist(currentId, localNum)
            }
        }
        MethodTracer.o(13867)
    }

    /**
     * 设置前后座位的相机距离
     */
    private fun setCameraDistances(
        frontSeat: View?,
        backSeat: View?
    ) {
        // Both faces get the distance computed in setSeatViews; a larger camera distance keeps a
        // face from looking stretched while it rotates around the Y axis.
        MethodTracer.i(13864)
        frontSeat?.setCameraDistance(cameraDistance)
        backSeat?.setCameraDistance(cameraDistance)
        MethodTracer.o(13864)
    }

    private fun hasAvailableProps(propList: MutableList<LivePalacePropInfo>?): Boolean {
        // Returns true only when at least one prop has a count above 0, and a null count counts as
        // 0. A list holding only zero-count props therefore gives false, as does a null or empty
        // list.
        MethodTracer.i(13880)
        if (propList.isNull() || propList.isNullOrEmpty()) {
            MethodTracer.o(13880)
            return false
        }
        val filteredList = propList.filter { prop ->
            val count = prop.count ?: 0
            count > 0  // 筛选条件
        }
        val result = filteredList.isNotEmpty()
        MethodTracer.o(13880)
        return result
    }

    /** 安全停止爆击特效视图（null/空闲直接跳过） */
    private fun stopAssistanceView(walrusAnimView: WalrusAnimView?) {
        // Only a running view is stopped and set to GONE; an idle view keeps whatever visibility
        // it had.
        MethodTracer.i(13870)
        walrusAnimView?.run {
            if (this.isRunning()) {
                stopAnim()
                this.visibility = View.GONE
            }
        }
        MethodTracer.o(13870)
    }

    private fun createObjectAnimator(
        target: View,
        propertyName: String,
        value1: Float,
        value2: Float
    ): ObjectAnimator {
        MethodTracer.i(13883)
        val objectAnimator1 = ObjectAnimator.ofFloat(target, propertyName, value1, value2)
        MethodTracer.o(13883)
        return objectAnimator1
    }

    /**
     * 座位卡片 3D 翻转动画
     */
    private fun flipCard(view: View) {
        // Does nothing while either flip animator is running, so a new flip can't start in the
        // middle of another. When flipped is true the front is showing: the back is made visible
        // at alpha 0, the out set runs on the front and the in set runs on the back. Otherwise the
        // roles swap. The flag changes before animating, so code that reads it during a flip sees
        // the face being turned to.
        MethodTracer.i(13862)
        PPLogUtil.logTagged(logTag, " flipCard = $flipped")
        if ((flipOutAnim == null || !flipOutAnim!!.isRunning) && (flipInAnim == null || !flipInAnim!!.isRunning)) {
            // The listeners in initFlipAnimators compare this with frontSeat to tell which way the
            // card is turning.
            this.flipCardView = view
            if (this.flipped) {
                this.flipped = false
                backSeat?.run {
                    visibility = View.VISIBLE
                    alpha = 0f
                }
                flipOutAnim?.run {
                    setTarget(frontSeat)
                    start()
                }
                flipInAnim?.run {
                    setTarget(backSeat)
                    start()
                }
            } else {
                this.flipped = true
                flipOutAnim?.run {
                    setTarget(backSeat)
                    start()
                }
                flipInAnim?.run {
                    setTarget(frontSeat)
                    start()
                }
            }
        } else {
            PPLogUtil.logTagged("PalaceGameSeatItemView", " isRunning = true")
        }
        MethodTracer.o(13862)
    }

    /**
     * 创建并添加新的Flipper
     */
    private fun addFlipperItem(viewFlipper: ViewFlipper, type: Int) {
        // Type 1 builds the requirement item and type 2 the prop item, store it in its field and
        // copy the score item's text size, or 8 when there is no score item. Only the requirement
        // item gets centred layout params. Flipping is stopped before adding, and updatePalaceInfo
        // restarts it at its end. Any other type adds nothing.
        MethodTracer.i(13876)
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var newFlipper: ConstraintLayout? = null
        when (type) {
            1 -> {
                newFlipper =
                    LivePalaceUserPalaceValue(viewFlipper.context)
                palaceValueFlipper = newFlipper
                newFlipper.updatePalaceTextSize(
                    palaceFlipper?.getPalaceTextSize()
                        ?: 8f
                )
                layoutParams.gravity = Gravity.CENTER
            }
            2 -> {
                newFlipper =
                    LivePalaceUserPropValue(viewFlipper.context)
                propFlipper = newFlipper
                newFlipper.updatePalaceTextSize(
                    palaceFlipper?.getPalaceTextSize()
                        ?: 8f
                )
            }
        }
        newFlipper?.run {
            if (viewFlipper.isFlipping) {
                viewFlipper.stopFlipping();
            }
            if (type == 1) {
                viewFlipper.addView(this, layoutParams);
            } else {
                viewFlipper.addView(this);
            }
        }
        MethodTracer.o(13876)
    }

    /**
     * 检查flipper是否已经添加到ViewFlipper中
     */
    private fun isFlipperItemAdded(
        palaceFlipperView: ILivePalaceFlipperView?,
        viewFlipper: ViewFlipper
    ): Boolean {
        // Returns true only when the item is one of the two known item classes and is at present a
        // child of this flipper. A null item gives false.
        MethodTracer.i(13877)
        palaceFlipperView?.let {
            when (it) {
                is LivePalaceUserPalaceValue ->
                    if (viewFlipper.indexOfChild(it as View) != -1) {
                        MethodTracer.o(13877)
                        return true
                    }
                is LivePalaceUserPropValue ->
                    if (viewFlipper.indexOfChild(it as View) != -1) {
                        MethodTracer.o(13877)
                        return true
                    }
            }
        }
        MethodTracer.o(13877)
        return false
    }

    /**
     * 移除指定的flipper项
     */
    private fun removeFlipperItem(
        palaceFlipperView: ILivePalaceFlipperView?,
        viewFlipper: ViewFlipper?
    ) {
        // Removes the item only when it is a child of the flipper, stopping flipping first. The
        // field keeps the detached view, so a later isFlipperItemAdded returns false and
        // addFlipperItem builds a fresh item.
        MethodTracer.i(13878)
        palaceFlipperView?.let {
            viewFlipper?.let { flipper ->
                when (palaceFlipperView) {
                    is LivePalaceUserPalaceValue -> {
                        if (flipper.indexOfChild(palaceFlipperView as View) != -1) {
                            flipper.stopFlipping()
                            flipper.removeView(palaceFlipperView as View)
                        }
                    }
                    is LivePalaceUserPropValue -> {
                        if (flipper.indexOfChild(palaceFlipperView as View) != -1) {
                            flipper.stopFlipping()
                            flipper.removeView(palaceFlipperView as View)
                        }
                    }
                }
            }
        }
        MethodTracer.o(13878)
    }

    /**
     * 获取游戏平台服务委托实例
     * 简化上下文到平台委托的转换调用
     * @return 游戏平台委托服务
     */
    private fun Context.getPlatformDelegate(): RoomGamePlatformServiceDelegate {
        // Every delegate call in this class goes through here. Both casts throw ClassCastException
        // when the context isn't a FragmentActivity or the contract isn't this delegate type.
        MethodTracer.i(13886)
        val getActivityContract =
            RoomGamePlatformService.instance.getActivityContract(this as FragmentActivity) as RoomGamePlatformServiceDelegate
        MethodTracer.o(13886)
        return getActivityContract
    }

    /**
     * Every assist play uses the same lazily created WalrusAnimParams, whose resource is set from
     * the assist effect url.
     */
    private fun getAssistParams(): WalrusAnimParams {
        MethodTracer.i(13856)
        val value = paramsLazy.value
        MethodTracer.o(13856)
        return value
    }

    /** 爆击特效播放参数 */
    private val paramsLazy = lazy {
        MethodTracer.i(13847)
        val params = WalrusAnimParams("")
        MethodTracer.o(13847)
        params
    }

    /**
     * 递归播放爆击特效
     */
    fun playAssistance(walrusAnimView: WalrusAnimView) {
        // Plays one pending assist per call and calls itself again from onAnimationEnd, so the
        // loop drains pendingAssistCount one play at a time and hides the view once it reaches 0.
        // A count of 3 gives three plays and then a fourth call that hides the view. While the
        // back is showing, the front effect view is made invisible first. When assistanceEffect is
        // null the count still drops by one, but nothing plays, so no end callback continues the
        // loop.
        MethodTracer.i(13869)
        if (pendingAssistCount.get() == 0) {
            walrusAnimView.setVisibility(View.GONE)
            MethodTracer.o(13869)
            return
        }
        if (!flipped) {
            frontPalaceAssistance?.setInVisible()
        }
        //待播次数减一
        pendingAssistCount.getAndDecrement()
        // The listener is set anew on each call, so each play ends by starting the next check.
        walrusAnimView.setAnimListener(object : AbstractMagicGiftAnimListener() {
            override fun onAnimationStart() {
                MethodTracer.i(13850)
                super.onAnimationStart()
                walrusAnimView.visibility = View.VISIBLE
                MethodTracer.o(13850)
            }

            override fun onAnimationEnd() {
                MethodTracer.i(13849)
                super.onAnimationEnd()
                playAssistance(walrusAnimView)
                MethodTracer.o(13849)
            }
        })
        assistanceEffect?.run {
            val animType = LiveWebAnimEffect.getWalrusType(type)
            walrusAnimView.playAnim(animType, getAssistParams())
        }
        MethodTracer.o(13869)
    }


    /**
     * Takes effects one at a time from the current user's queue and chains through onAnimationEnd,
     * like playAssistance. An empty queue clears avatorUpdating and hides the view. While the out
     * animator is turning the card to the back, it returns without taking an effect or setting the
     * flag, and the in animator's end listener calls playNextAvatorUpdate once the card is back on
     * the front.
     */
    fun playAvatorUpdate(walrusAnimView: WalrusAnimView) {
        MethodTracer.i(13873)
        val seatAssistance =
            walrusAnimView.context.getPlatformDelegate().getSeatAssistance(currentId)
        if (seatAssistance.avatorUpdateEffects.isEmpty()) {
            avatorUpdating = false
            walrusAnimView.visibility = View.GONE
            MethodTracer.o(13873)
            return
        }
        //翻卡片动画中
        if (flipOutAnim != null && flipOutAnim!!.isRunning && !flipped) {
            MethodTracer.o(13873)
            return
        }
        // Setting this before playing stops playNextAvatorUpdate from starting a second chain. The
        // end, error and cancel callbacks clear it.
        avatorUpdating = true
        val updateEffect: LivePalaceUserUpdateEffect? = seatAssistance.avatorUpdateEffects.pollFirst()
        PPLogUtil.logTagged(logTag, "播放头像框升级特效")
        updateEffect?.let {
            walrusAnimView.setAnimListener(object : AbstractMagicGiftAnimListener() {
                override fun onAnimationStart() {
                    MethodTracer.i(13854)
                    super.onAnimationStart()
                    walrusAnimView.visibility = View.VISIBLE
                    // Captures the user shown when the effect starts. The hat and level images
                    // fade in one second later only if the seat still shows that user, because
                    // reset and setCurrentId change currentId.
                    val postedId = currentId
                    MyTaskExecutor.postToMainDelayed({
                        MethodTracer.i(13855)
                        if (postedId == currentId) {
                            showHatAndLevel(
                                updateEffect.hatImg,
                                updateEffect.levelImg,
                                true
                            )
                        }
                        MethodTracer.o(13855)
                    }, 1000)
                    MethodTracer.o(13854)
                }

                override fun onAnimationEnd() {
                    MethodTracer.i(13851)
                    super.onAnimationEnd()
                    avatorUpdating = false
                    playAvatorUpdate(walrusAnimView)
                    MethodTracer.o(13851)
                }

                // Error and cancel clear the flag without chaining, so the queue resumes only on
                // the next playNextAvatorUpdate call.
                override fun onError(message: String?) {
                    MethodTracer.i(13853)
                    super.onError(message)
                    avatorUpdating = false
                    MethodTracer.o(13853)
                }

                override fun onAnimationCancel() {
                    MethodTracer.i(13852)
                    super.onAnimationCancel()
                    avatorUpdating = false
                    MethodTracer.o(13852)
                }
            })
            // A null effect falls back to type 0. PAG effects are played with isSmallPagAnim set.
            val animType = LiveWebAnimEffect.getWalrusType(it.effect?.type ?: 0)
            val pagAnimParams = WalrusAnimParams(it.effect?.url)
            if (LiveWebAnimEffect.getWalrusType(it.effect?.type ?: 0) == WalrusAnimType.TYPE_PAG) {
                pagAnimParams.isSmallPagAnim = true
            }
            walrusAnimView.playAnim(animType, pagAnimParams)
        }
        MethodTracer.o(13873)
    }

    /** 尝试播放下一个头像升级动画 */
    fun playNextAvatorUpdate() {
        // Starts the avatar chain only when the update view is idle and no chain is marked in
        // progress, so repeated calls never cut off a playing effect.
        MethodTracer.i(13872)
        avatorUpdateView?.let {
            if (!it.isRunning() && !avatorUpdating) {
                playAvatorUpdate(it)
            }
        }
        MethodTracer.o(13872)
    }

    /**
     * 重置所有动效和状态
     */
    fun reset() {
        // Order matters here. requestFinalAssist runs first, while currentId still names the user,
        // so leftover local counts go to that user and the card turns back to the front. Then the
        // pending assists, effect views and avatar queue are cleared, and currentId is cleared
        // last, after the per-user data has been reached. Setting currentLocalNum to -1 makes the
        // next onAssistCountChanged only record a baseline.
        MethodTracer.i(13865)
        requestFinalAssist()
        avatorUpdating = false
        pendingAssistCount.set(0)
        backPalaceAssistance?.run {
            stopAssistanceView(this)
            this.context.getPlatformDelegate().getSeatAssistance(currentId).currentLocalNum = -1
        }
        frontPalaceAssistance?.let {
            stopAssistanceView(frontPalaceAssistance)
        }
        avatorUpdateView?.run {
            this.context.getPlatformDelegate().getSeatAssistance(currentId).avatorUpdateEffects.clear()
            if (this.isRunning()) this.stopAnim()
        }
        viewFlipper?.stopFlipping()
        currentId = -1
        MethodTracer.o(13865)
    }

    /**
     * A value of 0 or less makes both tap listeners do nothing.
     */
    fun setCurrentId(currentId: Long) {
        this.currentId = currentId
    }

    /**
     * 提交剩余的爆击次数，并将卡片翻回正面
     */
    fun requestFinalAssist() {
        // Sends all remaining local assists through the final source and, if the back is showing,
        // flips to the front. backSeat is passed as the tapped view, so the in animator's end
        // listener hides the back and resumes avatar updates. Nothing happens when backSeat is
        // null.
        MethodTracer.i(13863)
        backSeat?.let {
            requestAssist2(sourceAvator)
            if (!flipped) {
                flipCard(it)
            }
        }
        MethodTracer.o(13863)
    }

    /**
     * 判断头像框升级特效是否正在播放
     * @return true 表示正在播放
     */
    fun isAssistRunning(): Boolean {
        // Reports only whether the avatar update view is running, and false when that view was
        // never set.
        MethodTracer.i(13882)
        val result = avatorUpdateView?.let {
            it.isRunning()
        } ?: false
        MethodTracer.o(13882)
        return result
    }

    /**
     * 更新所有轮播器的文字大小
     */
    fun updateTextSize(textSize: Float) {
        // Applies to every item created so far, even one that has been removed from the flipper.
        MethodTracer.i(13879)
        palaceFlipper?.updatePalaceTextSize(textSize)
        palaceValueFlipper?.updatePalaceTextSize(textSize)
        propFlipper?.updatePalaceTextSize(textSize)
        MethodTracer.o(13879)
    }

    /**
     * 显示头像框和等级图标,并可选地执行淡入动画
     */
    fun showHatAndLevel(
        hatImg: String?,
        levelImg: String?,
        doAnimation: Boolean
    ) {
        // With animation, the hat fades in over 200 ms and the level over 100 ms, each after its
        // own image loads. Without it, both images are shown directly. An image view that was
        // never set is skipped.
        MethodTracer.i(13881)
        palaceHatIv?.let {
            if (doAnimation) {
                loadAnimation(hatImg, it, 200)
            } else {
                // 直接显示图片，不使用动画
                LZImageLoader.getInstance().displayImage(hatImg, it)
            }
        }
        palaceLabelIv?.let {
            if (doAnimation) {
                loadAnimation(levelImg, it, 100)
            } else {
                // 直接显示图片，不使用动画
                LZImageLoader.getInstance().displayImage(levelImg, it)
            }
        }
        MethodTracer.o(13881)
    }

    /**
     * 更新座位玩家的宫斗值和道具信息，并启动Flipper轮播动画
     */
    fun updatePalaceInfo(
        score: Int?,
        scoreScap: Int?,
        propList: MutableList<LivePalacePropInfo>?
    ) {
        // Needs setFlipper first and does nothing while viewFlipper is null. The score item is
        // always refreshed, and a null score shows as 0. The requirement item is removed when
        // scoreScap is negative, added or updated when it is 0 or more, and left alone when it is
        // null. The prop item is removed unless some prop has a positive count. Flipping is
        // restarted at the end because adding and removing items stop it.
        MethodTracer.i(13875)
        viewFlipper?.let { vf ->
            palaceFlipper?.let {
                val scoreText = "宫斗值${(score ?: 0).toLong().format()}"
                it.updateUserPalace(
                    scoreText,
                    vf.context.getPlatformDelegate().getPalaceIcon()
                )
            }
            // 处理palaceValueFlipper（差值）
            when {
                (scoreScap != null) && scoreScap < 0 -> {
                    // 如果scoreScap小于0，移除该flipper
                    removeFlipperItem(palaceValueFlipper, vf)
                }
                scoreScap != null && scoreScap >= 0 -> {
                    // 如果scoreScap大于等于0，添加或更新flipper
                    if (palaceValueFlipper.isNull() || !isFlipperItemAdded(
                            palaceValueFlipper,
                            vf
                        )
                    ) {
                        addFlipperItem(vf, 1)
                    }
                    palaceValueFlipper?.let {
                        val scoreScapText = "晋升需${scoreScap.toLong().format(0)}"
                        it.updateUserPalace(
                            scoreScapText,
                            vf.context.getPlatformDelegate().getPalaceIcon()
                        )
                    }
                }
            }
            when {
                (!hasAvailableProps(propList)) -> {
                    // 没有可用道具时，移除道具flipper
                    removeFlipperItem(propFlipper, viewFlipper)
                }
                else -> {
                    // 有可用道具时，添加或更新道具flipper
                    if (propFlipper.isNull() || !isFlipperItemAdded(propFlipper, vf)) {
                        addFlipperItem(vf, 2)
                    }
                    propFlipper?.updateUserProp(propList)
                }
            }
            if (!vf.isFlipping) {
                vf.startFlipping()
            }
        }
        MethodTracer.o(13875)
    }

    /**
     * 处理爆击计数变化，根据卡片朝向决定是否触发动画。
     * 计算公式：待播放值 = 最新计数 - 当前本地计数 - 本地累计次数
     */
    fun onAssistCountChanged(
        count: Int,
        view: View,
        position: Int
    ) {

        // The first count after reset, when currentLocalNum is -1, only sets the baseline. After
        // that, while the front shows, the plays to queue are the new count minus the baseline
        // minus localTotalCount: with baseline 10, local total 2 and new count 15, three plays are
        // queued. The baseline then becomes count minus local total (13 here) whether or not
        // anything was queued, so counts that arrive while the back shows are absorbed without any
        // plays.
        MethodTracer.i(13866)
        view.context.getPlatformDelegate().getSeatAssistance(currentId).apply {
            //第一次刷 只赋值不播放
            if (currentLocalNum == -1) {
                currentLocalNum = count
            } else {
                //正面时才展示特效
                if (flipped) {
                    val num = count - currentLocalNum - localTotalCount.get()
                    if (num > 0) {
                        //待播放的特效
                        pendingAssistCount.addAndGet(num)
                        startAssistanceAnim(frontPalaceAssistance)
                    }
                }
                currentLocalNum = count - localTotalCount.get()
            }
        }
        MethodTracer.o(13866)
    }

    /**
     * 添加头像更新特效到待播队列，并根据条件触发播放
     */
    @Throws(InterruptedException::class)
    fun addAvatorUpdateEffect(updateEffect: LivePalaceUserUpdateEffect, userId: Long) {
        // The effect goes into the queue of userId, while playNextAvatorUpdate plays from the
        // queue of currentId. Nothing is queued when frontSeat is null.
        MethodTracer.i(13871)
        frontSeat?.run {
            context.getPlatformDelegate().getSeatAssistance(userId).avatorUpdateEffects.putLast(updateEffect)
        }
        playNextAvatorUpdate()
        MethodTracer.o(13871)
    }

    fun initFlipAnimators(context: Context) {
        // Runs once and returns early when both animators already exist. It applies the camera
        // distance and inflates the out and in sets. When the out set starts, the tapped view
        // stops taking clicks, so no tap lands mid-flip. When the in set ends, clicks come back,
        // pending assists are cleared and the back assist effect stops. Then either the time is
        // refreshed, after turning to the back, or the back face is hidden and avatar updates
        // resume, after turning to the front.
        MethodTracer.i(13861)
        //初始化动画
        if (flipInAnim.isNotNull() && flipOutAnim.isNotNull()) {
            MethodTracer.o(13861)
            return
        }
        setCameraDistances(frontSeat, backSeat)
        flipOutAnim =
            AnimatorInflater.loadAnimator(context, R.animator.live_palace_seat_flip_out) as AnimatorSet
        flipInAnim =
            AnimatorInflater.loadAnimator(context, R.animator.live_palace_seat_flip_in) as AnimatorSet
        flipOutAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(13844)
                super.onAnimationStart(animation)
                flipCardView?.isClickable = false
                MethodTracer.o(13844)
            }
        })
        flipInAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(13845)
                super.onAnimationEnd(animation)
                flipCardView?.isClickable = true
                //翻转结束清空待播次数
                pendingAssistCount.set(0)
                // An identity check: only a front tap starts a flip toward the back, while
                // requestFinalAssist passes backSeat.
                if (flipCardView === frontSeat) {
                    stopAssistanceView(backPalaceAssistance)
                    //翻到背面时刷新时间
                    context.getPlatformDelegate().refreshTime(currentId)
                } else {
                    stopAssistanceView(backPalaceAssistance)
                    backSeat?.visibility = View.GONE
                    playNextAvatorUpdate()
                }
                MethodTracer.o(13845)
            }
        })
        MethodTracer.o(13861)
    }
}
