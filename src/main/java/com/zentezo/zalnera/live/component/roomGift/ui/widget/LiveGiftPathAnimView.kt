/*
 * Flies a gift image from below the seat list to the gift icon of the seat whose user received the
 * gift. Each event first stores its finish callback under the receiver id. showGiftEffect then
 * finds that seat among the RecyclerView's attached children and waits for layout if needed. Next,
 * createAnimView adds a 75dp ImageView and starts the image load, and after either load outcome a
 * 500 ms scale-in runs, followed by an 850 ms curved flight that also scales to the icon's
 * measured size. When a flight ends, its view is removed and the receiver's callback runs, and the
 * overlay hides once no flight is left. setSeatView supplies the RecyclerView that seat lookup and
 * the start point depend on, and clearAnim, also run on detach, cancels everything and resets the
 * shared state.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomGift.event.LiveGiftPathAnimEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.BigFunSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.ILiveFunSeatView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.InteractiveSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物动画视图
 * 负责处理礼物动画的展示和管理
 */
class LiveGiftPathAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    /**
     * A ViewGroup skips onDraw by default, so without this the debug paths drawn in onDraw would
     * never appear.
     */
    init {
        // 允许绘制
        setWillNotDraw(false)
    }
    
    /**
     * 单个礼物动画视图的信息
     */
    data class AnimViewInfo(
        val imageView: AppCompatImageView,
        val startCenterX: Float,
        val startCenterY: Float,
        val targetCenterX: Float,
        val targetCenterY: Float,
        val targetWidth: Int,
        val targetHeight: Int,
        val imgUrl: String,
        var pathAnimator: ValueAnimator? = null,
        var scaleAnimator: ValueAnimator? = null,
        val receiverId: Long,
    )
    
    private var seatContainer: BaseFunSeatContainerView? = null
    
    /**
     * 控制是否绘制路径的标志位
     */
    var debugDrawPath: Boolean = false
        set(value) {
            field = value
            // Redraws at once so turning the flag off hides stored paths, since onDraw checks the
            // flag before drawing them.
            invalidate()
        }
    
    // 存储起始中心点y坐标，避免每次都要重新计算recyclerView的位置
    private var cachedStartCenterY: Float? = null
    
    // 存储事件动画结束后需要执行的回调
    private val eventAnimEndBlocks by lazy {
        // Holds at most one callback per receiver id. An entry leaves when its flight ends, when
        // setup gives up early, or when the map is cleared after the last flight or in clearAnim.
        hashMapOf<Long, (() -> Unit)?>()
    }
    
    // 常量定义
    private val logTag = LiveGiftPathAnimView::class.java.simpleName
    // 动画视图使用固定尺寸
    private val animViewWidth = 75f.dp
    /**
     * dp yields an Int here, so these values work directly as LayoutParams sizes and are divided
     * by 2f wherever a float center is needed.
     */
    private val animViewHeight = 75f.dp
    /**
     * Gap between the RecyclerView's bottom edge and the top edge of the image at its start
     * position.
     */
    private val topMarginPx = 30f.dp
    
    // 动画相关变量
    private val activeAnimInfos = mutableListOf<AnimViewInfo>()
    private val animInfoMap = mutableMapOf<Long, AnimViewInfo>()
    
    // 等待座位布局完成的监听
    private val pendingLayoutListeners = mutableListOf<Pair<View, View.OnLayoutChangeListener>>()
    
    /**
     * 获取起始中心点y坐标，考虑recyclerView的位置和大小
     */
    private fun getStartCenterY(): Float {
        // With no RecyclerView set, flights start centered on this view's bottom edge.
        val recyclerView = recyclerView ?: return height.toFloat()
        
        // 如果已经缓存了起始Y坐标，直接返回
        cachedStartCenterY?.let { return it }
        
        // 只在没有缓存时才进行坐标系转换
        val (_, recyclerViewTopRelativeY) = getRelativeLocation(recyclerView)
        
        // 起始Y坐标 = RecyclerView顶部 + 高度 + 顶部边距 + 图片高度的一半
        // 这样图片中心点就在RecyclerView底部下方topMarginPx + animViewHeight/2的位置
        val position = recyclerViewTopRelativeY + recyclerView.height + topMarginPx + animViewHeight/2f
        
        // 缓存结果
        cachedStartCenterY = position
        
        // Example at a density where 30dp is 90 px and 75dp is 225 px: RecyclerView top 100,
        // height 600 gives 100 + 600 + 90 + 112.5 = 902.5. The cache is reset only in setSeatView
        // and clearAnim, so later moves of the RecyclerView are not picked up until then.
        return position
    }
    
    // 创建礼物动画视图
    private fun createAnimView(receiveGiftLayout: FunModeReceiveGiftLayout, effect: LiveGiftEffect) {
        // Without an image URL no view is created, and the receiver's stored callback runs at once
        // so the sender is not left waiting.
        val imgUrl = effect.imageUrl ?: run {
            eventAnimEndBlocks.remove(effect.receiverId)?.invoke()
            return
        }
        
        // 让view从当前view的水平中点开始
        val startCenterX = width / 2f
        // Every flight starts from the same point, the horizontal middle of this overlay.
        val startCenterY = getStartCenterY()
        
        Logz.tag(logTag).d("createAnimView startCenterX: $startCenterX, startCenterY: $startCenterY")
        
        // 获取目标位置信息
        val targetView = receiveGiftLayout.imageGiftIcon ?: run {
            // A seat layout without a gift icon gives no target, so the callback is run and
            // removed here too.
            eventAnimEndBlocks.remove(effect.receiverId)?.invoke()
            return
        }
        
        // The result is relative to this view, not the window, and uses the measured size, which
        // is why showGiftEffect waits for layout first.
        val targetPosition = getCenterInWindow(targetView)
        val targetCenterX = targetPosition.first
        val targetCenterY = targetPosition.second
        Logz.tag(logTag).d("createAnimView targetCenterX: $targetCenterX, targetCenterY: $targetCenterY")
        // These measured sizes set the final scale reached in startPathAnim.
        val targetWidth = targetView.measuredWidth
        val targetHeight = targetView.measuredHeight
        Logz.tag(logTag).d("createAnimView targetWidth: $targetWidth, targetHeight: $targetHeight")
        // 创建ImageView
        val imageView = createGiftImageView(startCenterX, startCenterY)
        
        // 创建动画信息对象
        val animViewInfo = AnimViewInfo(
            imageView = imageView,
            startCenterX = startCenterX,
            startCenterY = startCenterY,
            targetCenterX = targetCenterX,
            targetCenterY = targetCenterY,
            targetWidth = targetWidth,
            targetHeight = targetHeight,
            imgUrl = imgUrl,
            receiverId = effect.receiverId,
        )
        
        // The flight stays in this list until its path animation ends, and an empty list is what
        // hides the overlay.
        activeAnimInfos.add(animViewInfo)
        
        // 添加到视图
        addView(imageView)
        
        // 加载图片
        loadImage(animViewInfo)
    }
    
    // 创建礼物ImageView
    private fun createGiftImageView(startCenterX: Float, startCenterY: Float): AppCompatImageView {
        // 计算起始位置 - 这样动画的中心点就在起始中心点上
        val x = startCenterX - animViewWidth / 2f
        // Converts the center to the top-left corner that View.x and View.y expect.
        val y = startCenterY - animViewHeight / 2f
        
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(animViewWidth, animViewHeight)
            this.x = x
            this.y = y
            // Starts at zero scale, so the view stays invisible until the scale animation grows
            // it.
            scaleX = 0f
            scaleY = 0f
            // Pivot at the center keeps both the scale-in and the flight scaling around the point
            // the path positions.
            pivotX = animViewWidth / 2f
            pivotY = animViewHeight / 2f
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
    
    // 创建抛物线路径
    private fun createParabolaPath(
        startCenterX: Float, startCenterY: Float,
        endCenterX: Float, endCenterY: Float
    ): Path {
        val path = Path()
        // Placing the control point at the start X and the target Y makes the curve leave
        // vertically and arrive horizontally. Example: start (540, 1500), target (200, 400),
        // control (540, 400) puts the midpoint at (455, 675).
        path.moveTo(startCenterX, startCenterY)
        
        // 计算控制点，形成下凹曲线
        val controlX = startCenterX  // 保持x坐标不变
        
        // y坐标为目标的y坐标，这样曲线会下凹
        val controlY = endCenterY
        
        // 使用二阶贝塞尔曲线，移动到目标中心点
        path.quadTo(controlX, controlY, endCenterX, endCenterY)
        
        Logz.tag(logTag).d(
            "createParabolaPath: start=($startCenterX, $startCenterY), " +
            "control=($controlX, $controlY), " +
            "target=($endCenterX, $endCenterY)"
        )
        return path
    }
    
    /**
     * 根据接收礼物的用户id，找到对应的座位view
     */
    private fun findReceiveGiftLayout(receiverId: Long): FunModeReceiveGiftLayout? {
        // Without a RecyclerView no seat can be found, and the caller then runs the callback and
        // stops.
        val rv = recyclerView ?: return null
        // Only item views currently attached to the RecyclerView are searched, so a seat scrolled
        // out of view is not found.
        rv.children.forEach { view ->
            // 获取座位中的用户信息
            val seatItemView = if (view is InteractiveSeatItemView) view.getChildAt(0) else view
            val (receiveGiftLayout, userId) = getReceiverInfo(seatItemView)
            // The first seat whose user id equals the receiver wins, and views of other types
            // never match because their layout is null.
            if (receiveGiftLayout != null && userId == receiverId) {
                return receiveGiftLayout
            }
        }
        return null
    }
    
    /**
     * 获取视图相对于当前view的中心点坐标
     */
    private fun getCenterInWindow(view: View): Pair<Float, Float> {
        val (viewTopRelativeX, viewTopRelativeY) = getRelativeLocation(view)
        
        // 计算中心点
        val centerX = viewTopRelativeX + view.measuredWidth / 2f
        // Example: a view at (40, 300) relative to this one, measured 120 × 120, has its center at
        // (100, 360).
        val centerY = viewTopRelativeY + view.measuredHeight / 2f

        return Pair(centerX, centerY)
    }
    
    /**
     * 计算view相对于当前view的位置
     */
    private fun getRelativeLocation(view: View): Pair<Int, Int> {
        val viewLocationInWindow = IntArray(2)
        view.getLocationInWindow(viewLocationInWindow)
        
        val startLocationInWindow = IntArray(2)
        getLocationInWindow(startLocationInWindow)
        
        // Both locations are in window coordinates, so their difference is the offset from this
        // view's top-left. Example: target at (300, 800) and this view at (0, 200) give (300,
        // 600).
        return Pair(viewLocationInWindow[0] - startLocationInWindow[0], viewLocationInWindow[1] - startLocationInWindow[1])
    }
    
    /**
     * 加载图片资源
     */
    private fun loadImage(info: AnimViewInfo) {
        Logz.tag(logTag).d("load image start: ${info.imgUrl}")
        // The image is requested at the animated view's own 75dp size.
        LZImageLoader.getInstance().displayImage(
            info.imgUrl,
            info.imageView,
            ImageLoaderOptions.Builder().setImageSize(animViewWidth, animViewHeight).build(),
            object : ImageLoadingListener {
                override fun onException(url: String?, view: View?, e: Exception?) {
                    Logz.tag(logTag).d("load image failed: $url")
                    // A failed load still starts the animation, so the flight and its callback run
                    // even with an empty image.
                    onImageLoadedStart(info)
                }
                
                override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
                    Logz.tag(logTag).d("load image success: $url")
                    onImageLoadedStart(info)
                }
            })
    }
    
    /**
     * 图片加载完成后直接开始动画
     */
    private fun onImageLoadedStart(animViewInfo: AnimViewInfo) {
        Logz.tag(logTag).d("image loaded, start animation independently")
        playAnimForView(animViewInfo)
    }
    
    private fun updateScale(
        info: AnimViewInfo,
        it: ValueAnimator,
    ) {
        // The value already has the DecelerateInterpolator applied, so growth is fast at first and
        // slows toward full size.
        val fraction = it.animatedValue as Float
        // 缩放动画，从0到1
        info.imageView.scaleX = fraction
        info.imageView.scaleY = fraction
    }
    
    /**
     * 播放单个视图的动画
     */
    private fun playAnimForView(
        info: AnimViewInfo,
    ) {
        Logz.tag(logTag).d("playAnimForView start for view: ${info.imageView}")
        
        // For a newly created info this is null, so it only matters if the same info is played
        // again.
        info.scaleAnimator?.cancel()
        
        val animScale = ValueAnimator.ofFloat(0f, 1f)
        // 500 ms with factor 2 deceleration, after which the view sits at full 75dp size at the
        // start point.
        animScale.duration = 500L
        animScale.interpolator = DecelerateInterpolator(2f)
        
        info.scaleAnimator = animScale
        
        // 缩放动画帧回调
        animScale.addUpdateListener {
            updateScale(info, it)
        }
        
        // 缩放动画结束回调
        animScale.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                info.scaleAnimator = null
                // The flight begins from the start point once the scale-in finishes.
                startPathAnim(info)
            }

            override fun onAnimationCancel(animation: Animator) {
                info.scaleAnimator = null
            }
        })
        
        animScale.start()
    }
    
    /**
     * 根据座位view获取接收者信息
     * @param seatItemView 座位view
     * @return Pair<接收者动画显示view, 接收者id>
     */
    private fun getReceiverInfo(seatItemView: View?): Pair<FunModeReceiveGiftLayout?, Long> {
        // The interface is checked before BigFunSeatItemView, so a view of both kinds is read
        // through the interface.
        return when  {
            seatItemView is ILiveFunSeatView -> {
                Pair(seatItemView.getMReceiveGiftLayout(), seatItemView.getUserId())
            }
            seatItemView is BigFunSeatItemView -> {
                Pair(seatItemView.receiveGiftLayout, seatItemView.seatUserId)
            }
            else -> {
                // A null layout here means the view never matches in findReceiveGiftLayout,
                // whatever the id.
                Pair(null, 0L)
            }
        }
    }
    
    /**
     * 只负责路径动画
     */
    private fun startPathAnim(info: AnimViewInfo) {
        // 创建抛物线路径，起点是和动画同一个位置点
        val path = createParabolaPath(
            info.startCenterX, info.startCenterY,
            info.targetCenterX, info.targetCenterY
        )
        
        // 如果开启了调试模式，将路径保存并重绘
        if (debugDrawPath) {
            // Kept in debugPaths so onDraw can trace it until the next flight ends.
            debugPaths.add(path)
            invalidate()
        }
        
        val pathMeasure = PathMeasure(path, false)
        // The length turns the 0..1 fraction into a distance along the curve.
        val pathLength = pathMeasure.length
        
        // 计算缩放比例
        val scaleX = info.targetWidth.toFloat() / animViewWidth
        // Final scale is target size over the fixed view size. Example: a 45 px icon with a 225 px
        // view gives 0.2.
        val scaleY = info.targetHeight.toFloat() / animViewHeight
        
        // 使用临时数组存储位置，避免重复创建对象
        val posArray = FloatArray(2)
        
        // 创建路径动画，使用贝塞尔插值器
        val pathAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            // 路径动画时长
            duration = 850L
            // 自定义贝塞尔曲线加速运动效果
            interpolator = PathInterpolator(
                0.35f, 0f,  // 控制点1
                0.2f, 1f    // 控制点2
            )
            
            // 帧回调：沿路径移动，同时缩放到目标大小
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                // The fraction has the PathInterpolator applied, so the view starts slowly, then
                // speeds up and eases into the target. posArray is reused across frames.
                pathMeasure.getPosTan(pathLength * fraction, posArray, null)
                val centerX = posArray[0]
                val centerY = posArray[1]
                // The path gives the center, so half the unscaled size is subtracted. Scaling
                // about the center pivot keeps the visible image centered on the path.
                info.imageView.x = centerX - animViewWidth / 2f
                info.imageView.y = centerY - animViewHeight / 2f
                // Linear from 1 to the target ratio: with a ratio of 0.2, fraction 0.5 gives 0.6.
                info.imageView.scaleX = (scaleX - 1f) * fraction + 1f
                info.imageView.scaleY = (scaleY - 1f) * fraction + 1f
            }
        }
        
        // 取消之前的路径动画
        info.pathAnimator?.cancel()
        // The stored reference lets clearAnim cancel this flight.
        info.pathAnimator = pathAnim
        
        // 路径动画结束回调
        pathAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 移除视图
                removeView(info.imageView)
                // Removing the info here decides whether the overlay hides below.
                activeAnimInfos.remove(info)
                info.pathAnimator = null
                
                // 清除已完成动画的路径
                if (debugDrawPath) {
                    // This clears every stored path, including those of other flights still in the
                    // air.
                    debugPaths.clear()
                    invalidate()
                }
                // The callback is looked up by receiver id, so if two events for the same receiver
                // overlap, the earlier callback already ran when the later event replaced it and
                // only the later one runs here; removing it afterwards keeps a second finishing animation for that id
                // from invoking it again.
                eventAnimEndBlocks[info.receiverId]?.invoke()
                // Removes the entry so a later flight for the same id finds no callback.
                eventAnimEndBlocks.remove(info.receiverId)
                
                // 所有动画结束后隐藏视图
                if (activeAnimInfos.isEmpty()) {
                    // With no flight left, the overlay hides and any callbacks still stored are
                    // discarded without running.
                    setGone()
                    eventAnimEndBlocks.clear()
                    Logz.tag(logTag).d("all anim end")
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Drops the reference only; removal of the view is left to the end listener or
                // clearAnim.
                info.pathAnimator = null
            }
        })
        
        pathAnim.start()
    }
    
    /**
     * 清除所有正在播放的动画
     */
    fun clearAnim() {
        // 取消所有动画
        activeAnimInfos.toList().forEach { info ->
            info.scaleAnimator?.let {
                // Listeners are removed before cancel so the cancel does not reach end listeners
                // that would start a flight or run a callback.
                it.removeAllListeners()
                it.removeAllUpdateListeners()
                it.cancel()
            }
            info.scaleAnimator = null
            
            info.pathAnimator?.let {
                it.removeAllListeners()
                it.removeAllUpdateListeners()
                it.cancel()
            }
            info.pathAnimator = null
            
            // 清除视图动画
            info.imageView.clearAnimation()
            
            // 清除图片加载任务
            LZImageLoader.getInstance().clearTask(info.imageView)
        }
        
        activeAnimInfos.clear()
        // Stored callbacks are dropped without running, unlike the early-exit paths in
        // showGiftEffect.
        animInfoMap.clear()
        
        if (debugDrawPath) {
            debugPaths.clear()
            invalidate()
        }
        
        eventAnimEndBlocks.clear()
        
        // 清除所有起始位置缓存
        cachedStartCenterY = null
        
        // Removes seats' one-shot layout listeners so a later layout does not create a view after
        // clearing.
        pendingLayoutListeners.forEach { (view, listener) -> view.removeOnLayoutChangeListener(listener) }
        pendingLayoutListeners.clear()
        
        // 清除所有子视图
        removeAllViews()
        
        // Hides the overlay until the next effect calls setVisible.
        setGone()
        Logz.tag(logTag).d("clearAnim: all animations cleared")
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts only while attached, and is paired with the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters first so no new event arrives while clearAnim tears the state down.
        EventBus.getDefault().unregister(this)
        // 视图分离时取消所有动画，避免内存泄漏
        clearAnim()
    }
    
    // 调试用的画笔
    private val debugPaint by lazy {
        // Created lazily, so the paint exists only once a debug path is actually drawn.
        Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 2f.dp.toFloat()
            isAntiAlias = true
        }
    }
    
    // 存储路径，用于绘制
    private val debugPaths = mutableListOf<Path>()
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws every stored path on this view's canvas, beneath the child ImageViews.
        if (debugDrawPath && debugPaths.isNotEmpty()) {
            // 绘制所有路径
            debugPaths.forEach { path ->
                canvas.drawPath(path, debugPaint)
            }
        }
    }
    
   /**
    * Delivered on the main thread because the handler adds views and starts animators.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGiftPathAnimEvent(event: LiveGiftPathAnimEvent) {
        Logz.tag(logTag).d("onLiveGiftPathAnimEvent receiverId = ${event.effect.receiverId}")
        // The callback is stored before showGiftEffect, which may return early without animating;
        // such a callback is then run and removed right away.
        eventAnimEndBlocks.put(event.effect.receiverId, event.onAnimEnd)?.invoke()
        showGiftEffect(event.effect)
    }
    
    /**
     * This overlay never consumes touches itself, so touch handling is left to the views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
    
    /**
     * Resetting the cache makes the next flight measure the new RecyclerView's position.
     */
    fun setSeatView(setSeatView: View?) {
        // 重置缓存的起始位置
        cachedStartCenterY = null
        
        if (setSeatView is BaseFunSeatContainerView) {
            this.seatContainer = setSeatView
            this.recyclerView = setSeatView.recyclerView
        } else {
            this.seatContainer = null
            // Without a BaseFunSeatContainerView no seat can be found, so every later effect ends
            // early and runs its callback.
            this.recyclerView = null
        }
    }
    
    private var recyclerView: RecyclerView? = null
    
    fun showGiftEffect(effect: LiveGiftEffect?) {
        if (effect == null) return
        
        // 获取座位信息
        val liveId = LivePlayerHelper.getInstance().liveId
        val funLiveData = FunModeManager.getInstance().getLiveFunData(liveId)
        val seats = funLiveData?.seats
        if (seats.isNullOrEmpty()) {
            Logz.tag(logTag).d("seats is empty, return")
            eventAnimEndBlocks.remove(effect.receiverId)?.invoke()
            return
        }
        
        val receiveGiftLayout = findReceiveGiftLayout(effect.receiverId)
        if (receiveGiftLayout == null) {
            Logz.tag(logTag).d("receiveGiftLayout not found, receiverId = ${effect.receiverId}")
            eventAnimEndBlocks.remove(effect.receiverId)?.invoke()
            return
        }
        
       // Both views are made visible before the layout check, since making the gift layout visible
       // may require a new layout pass.
       setVisible()
       receiveGiftLayout.setVisible()
        // Positions and measured sizes are taken only when the layout is done and no new pass is
        // pending. Otherwise creation waits for the next layout change.
        if (receiveGiftLayout.isLaidOut && !receiveGiftLayout.isLayoutRequested) {
            createAnimView(receiveGiftLayout, effect)
        } else {
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: the listener detaches itself and leaves the pending list on first
                    // call, and Pair equality matches the same view and listener.
                    v.removeOnLayoutChangeListener(this)
                    pendingLayoutListeners.remove(Pair(v, this))
                    createAnimView(receiveGiftLayout, effect)
                }
            }
            // Tracked so clearAnim can detach it if the overlay is cleared before the layout
            // happens.
            pendingLayoutListeners.add(Pair(receiveGiftLayout, listener))
            receiveGiftLayout.addOnLayoutChangeListener(listener)
        }
    }
}
