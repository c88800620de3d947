/*
 * Plays an SVGA animation inside a ConstraintLayout, taking a parsed entity from a shared,
 * use-counted cache model when one is available and otherwise parsing the local effect file. play
 * enters playInternal, which takes one of three paths: a cache hit from the params getter, waiting
 * for another view's parse of the same key, or parsing itself. Each path ends in startAnimation,
 * which waits until the view is measured, then builds the drawable, applies the scale type and
 * size, and starts playback. A process-wide map of claimed parse keys lets only one view parse a
 * given resource at a time, and each view tracks the keys it claimed so clean can release them.
 * Completion, cancellation and errors are reported through the IAnimListener, and clean or
 * onViewCleared return the entity either by dropping the cache use count or by calling b() on it
 * directly.
 */
package com.zentezo.walrus.svga.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGACallback
import com.zentezo.opensource.svgaplayer.SVGAClickAreaListener
import com.zentezo.opensource.svgaplayer.SVGADrawable
import com.zentezo.opensource.svgaplayer.SVGADynamicEntity
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.SVGARange
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.model.fileIsNotExist
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCacheModel
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationMetaInfoModel
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusLayoutAlignment
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.svga.R
import com.zentezo.dorvinia.svga.widget.LiveSvgaImageView
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * init runs before the property initializers declared below it (svgaParserDelegate, mSvgaCallback,
 * the dynamic-entity listener), so initView must not touch those, because they are still null when
 * it runs.
 */
class WalrusSvgaAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IAnimView {

  /**
   * Companion state is shared by every instance in the process, so parsingCacheKeys coordinates
   * parsing across views; putIfAbsent on the ConcurrentHashMap makes claiming a key atomic.
   */
  companion object {

    /**
     * A claim at least this old is treated as stale: waitForSharedCacheRetry evicts it and parses
     * on its own.
     */
    private const val CACHE_WAIT_TIMEOUT_MS = 6000L

    /**
     * Delay between polls while waiting for another view's parse of the same key.
     */
    private const val CACHE_WAIT_INTERVAL_MS = 100L

    /**
     * With a 16 ms delay, 30 retries wait about 480 ms for a nonzero measured size before
     * startAnimation renders anyway.
     */
    private const val START_WHEN_READY_MAX_RETRY_COUNT = 30

    private const val START_WHEN_READY_RETRY_DELAY_MS = 16L

    /*** 用于解析缓存判断
     * key: poolKey_animKey_rs渲染比例
     * value:开始解析动画时间
     */
    private val parsingCacheKeys = ConcurrentHashMap<String, Long>()
  }

  private val TAG = WalrusLog.tag

  /**
   * Set when a playing animation is stopped or interrupted, so the next onFinished is swallowed,
   * resetting the flag instead of reporting success.
   */
  private var mIsStop = false
  /**
   * Mirrors visibility: true means VISIBLE, false means GONE.
   */
  private var mShowState = false
  /**
   * Params of the current play; async parse and poll results compare their traceId against this to
   * drop results for a play that has been replaced.
   */
  internal var mAnimParams: WalrusChildAnimParams? = null
  private var mIWalrusView: IWalrusView? = null
  internal var mSvgaAnimListener: IAnimListener? = null
  internal lateinit var mSvgaImageView: LiveSvgaImageView

  // animView 真实的高宽
  private var preResourceHeight = 0
  /**
   * Last values passed to resizeAnimView, kept so onSizeChanged can redo the sizing for a new view
   * size; both are 0 before the first call.
   */
  private var preResourceWidth = 0

  /**
   * Entity being shown; startAnimation retries compare it by identity and abort once a newer
   * entity replaces it.
   */
  private var mVideoEntity: SVGAVideoEntity? = null
  private var mSVGADrawable: SVGADrawable? = null
  /**
   * Rebuilt for every render in rendViewAfterReadConfig and updated later by the dynamic-entity
   * listener.
   */
  private var mDynamicItem: SVGADynamicEntity? = null
  private var mScale: Double = 1.0
  /**
   * Model whose use count this view currently holds; set only right after incrementUse and cleared
   * by releaseCachedModelUse.
   */
  private var cachedModel: WalrusAnimationCacheModel? = null
  /**
   * Bumped by clean and by each waitForSharedCache, so any poll carrying an older token stops on
   * its next run.
   */
  private var cacheWaitToken = 0L
  /**
   * Chooses how the entity is released: through the cache model's use count when true, or by
   * calling b() on it directly when false.
   */
  private var isUsingCachedEntity = false
  /**
   * When true, onAttachedToWindow restarts the current params; stop, onViewCleared and the end of
   * a finite loop set it back to false.
   */
  private var isPlaybackRequested = false
  /**
   * Keys this instance claimed in parsingCacheKeys. releaseParseOwner removes only these, so a
   * view never drops another view's claim except through the stale-claim path.
   */
  private val ownedParsingCacheKeys = mutableSetOf<String>()
  /**
   * Effective play length in milliseconds, set in startAnimation; it stays 0 until the first
   * render.
   */
  var svgaDuration: Long = 0

  /**
   * When false, attach and detach neither replay nor clean; the view's owner must call play and
   * clean itself.
   */
  private var isAutoLifecycleManagement = true

  init {
    initView(context)
  }

  /**
   * Inflates with attachToRoot true, so the layout's children become children of this view; the
   * view starts hidden.
   */
  private fun initView(context: Context) {
    MethodTracer.i(68298)
    LayoutInflater.from(context)
        .inflate(R.layout.layout_walrus_svga_content, this, true)
    mSvgaImageView = findViewById(R.id.svgaImageView)
    setShowState(false)
    MethodTracer.o(68298)
  }

  /**
   * The dynamic entity is created fresh and filled with images, text and click keys before it is
   * handed to SVGADrawable, so each render starts from the params' current dynamic values. The
   * setLoops(1) here is overwritten by the loop count in startAnimation.
   */
  private fun rendViewAfterReadConfig(
      svgaVideoEntity: SVGAVideoEntity
  ) {
    MethodTracer.i(68291)
    mScale = svgaVideoEntity.s().b() / svgaVideoEntity.s().a()
    mDynamicItem = SVGADynamicEntity()
    // 设置动态SVG
    analyticalDynamicSvga()
    // 设置点击区域监听
    setupClickAreaListener()
    mSVGADrawable = SVGADrawable(svgaVideoEntity, mDynamicItem!!)
    mSvgaImageView.setImageDrawable(mSVGADrawable)
    mSvgaImageView.setLoops(1)
    MethodTracer.o(68291)
  }

  /**
   * Created on first use and reused for every play; setParserFrameSize reconfigures it before each
   * parse.
   */
  private val svgaParserDelegate = lazy {
    SVGAParser(context)
  }

  private fun getSvgaParser(): SVGAParser {
    MethodTracer.i(68266)
    val parser = svgaParserDelegate.value
    MethodTracer.o(68266)
    return parser
  }

  /**
   * 是否处于展示状态
   */
  fun isShowState(): Boolean = mShowState

  /**
   * 设置最终展示状态
   */
  fun setShowState(showState: Boolean) {
    MethodTracer.i(68305)
    WalrusLog.d(WalrusLog.tag, "${mAnimParams?.traceId} setShowState=$showState")
    mShowState = showState
    // GONE rather than INVISIBLE, so a hidden view takes no layout space and measures as 0 until
    // it is shown.
    visibility = if (showState) VISIBLE else GONE
    MethodTracer.o(68305)
  }

  override fun bindWalrusView(walrusView: IWalrusView) {
    MethodTracer.i(68300)
    // Stored here and handed back by getWalrusView.
    this.mIWalrusView = walrusView
    MethodTracer.o(68300)
  }

  override fun getView(): View = this

  override fun getWalrusView(): IWalrusView? = mIWalrusView

  /**
   * Of the four callbacks, only onFinished does anything.
   */
  private val mSvgaCallback: SVGACallback = object : SVGACallback {
    override fun onFinished() {
      MethodTracer.i(67259)
      WalrusLog.i(TAG, "${mAnimParams?.traceId} onFinished mIsStop:${mIsStop}")
      // mIsStop is true when stop or clearStop ended the animation; those already reported
      // onCancel, so this finish only resets the flag.
      if (!mIsStop) {
        // 有限次数播放结束后，重置播放请求并移除动态参数监听
        if (mAnimParams?.loop ?: 1 > 0) {
          isPlaybackRequested = false
          mAnimParams?.dynamicEntity?.removeListener(mOnWalrusDynamicEntityChangeListenter)
        }
        // onSuccess is reported only if the view is still shown, so a view hidden by an error or a
        // clear reports nothing.
        if (isShowState()) {
          val clearAfterStop = mAnimParams?.clearAfterStop
          WalrusLog.i(
              this,
              "${mAnimParams?.traceId} onFinished clearAfterStop=${mAnimParams?.clearAfterStop}"
          )
          // A null clearAfterStop behaves like true: u(true) is called and the view is hidden.
          // false calls u(false) and leaves the view visible.
          if (clearAfterStop == true || clearAfterStop == null) {
            mSvgaImageView.u(true)
            setShowState(false)
          } else if (clearAfterStop == false) {
            mSvgaImageView.u(false)
          }
          // 通知播放完成
          mSvgaAnimListener?.onSuccess(mAnimParams?.traceId ?: "")
        }
      } else {
        mIsStop = false
      }
      MethodTracer.o(67259)
    }

    override fun onPause() {
    }

    /**
     * 动画播放一次完毕回调
     */
    override fun onRepeat() {
    }

    /**
     * SVGA动画播放每一帧的回调
     */
    override fun onStep(frame: Int, percentage: Double) {
    }
  }

  /**
   * Returns 0 until startAnimation has computed a duration.
   */
  override fun getEffectDuration(): Long = svgaDuration

  /**
   * 根据外部设置的缩放类型调整布局
   */
  private fun autoLayout() {
    MethodTracer.i(68290)
    WalrusLog.d(
        WalrusLog.tag,
        "${mAnimParams?.traceId} autoLayout,scaleTYpe=${walrusView?.getScaleType()}"
    )
    // A scale type that matches no branch, or a null walrusView, leaves the image view's current
    // scaleType unchanged.
    when (walrusView?.getScaleType()) {
      WalrusScaleType.FIT_XY.nativeInt -> mSvgaImageView.scaleType = ImageView.ScaleType.FIT_XY
      WalrusScaleType.FIT_START.nativeInt -> mSvgaImageView.scaleType =
          ImageView.ScaleType.FIT_START

      WalrusScaleType.FIT_CENTER.nativeInt -> mSvgaImageView.scaleType =
          ImageView.ScaleType.FIT_CENTER

      WalrusScaleType.FIT_END.nativeInt -> mSvgaImageView.scaleType = ImageView.ScaleType.FIT_END
      WalrusScaleType.CENTER.nativeInt -> mSvgaImageView.scaleType = ImageView.ScaleType.CENTER
      WalrusScaleType.CENTER_CROP.nativeInt -> mSvgaImageView.scaleType =
          ImageView.ScaleType.CENTER_CROP

      WalrusScaleType.CENTER_INSIDE.nativeInt -> mSvgaImageView.scaleType =
          ImageView.ScaleType.CENTER_INSIDE

      // 按宽/高适配时使用FIT_XY，尺寸在resizeAnimView中调整
      WalrusScaleType.FIT_CENTER_WIDTH.nativeInt,
      WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt -> {
        mSvgaImageView.scaleType = ImageView.ScaleType.FIT_XY
      }
    }
    MethodTracer.o(68290)
  }

  /**
   * 解析动态配置文件中的动态素材,并应用入SVGA
   */
  private fun analyticalDynamicSvga() {
    MethodTracer.i(68292)
    val dynamicEntity = mAnimParams?.dynamicEntity
    if (dynamicEntity == null) {
      MethodTracer.o(68292)
      return
    }
    // 动态配置文件修改回调
    dynamicEntity.addListener(mOnWalrusDynamicEntityChangeListenter)

    // 设置初始值
    for ((key, imageCache) in dynamicEntity.getDynamicBitmapMap()) {
      // Entries whose cache holds no bitmap are skipped rather than failing the render.
      val bitmap = imageCache.bitmap ?: continue
      mDynamicItem?.o(bitmap, key)
    }

    // Each map value pairs the text with its style, and each entry gets its own TextPaint so
    // styles never leak between keys.
    for ((key, pair) in dynamicEntity.getDynamicTextMap()) {
      val textStyle = pair.second
      val textPaint = TextPaint()
      setSVGATypeface(textPaint, textStyle)
      mDynamicItem?.t(pair.first, textPaint, key)
    }
    MethodTracer.o(68292)
  }

  private var mOnWalrusDynamicEntityChangeListenter = object :
      WalrusDynamicEntity.OnWalrusDynamicEntityChangeListenter {
    // Writes into whichever mDynamicItem is current when the change arrives, which is the entity
    // used by the drawable built last.
    override fun onDynamicImageChange(key: String, bitmap: Bitmap) {
      MethodTracer.i(67167)
      mDynamicItem?.o(bitmap, key)
      MethodTracer.o(67167)
    }

    override fun onDynamicTextChange(key: String, text: String, textStyle: WalrusTextStyle?) {
      MethodTracer.i(67168)
      // A new TextPaint is built for every change, so style fields from an earlier text do not
      // carry over.
      val textPaint = TextPaint()
      setSVGATypeface(textPaint, textStyle)
      mDynamicItem?.t(text, textPaint, key)
      MethodTracer.o(67168)
    }
  }

  private fun setSVGATypeface(textPaint: TextPaint?, textStyle: WalrusTextStyle?) {
    MethodTracer.i(68293)
    //设置文字样式
    textPaint?.apply {
      // CENTER is the default; a non-null style always overwrites it with its own alignment at the
      // end of this block.
      textAlign = Paint.Align.CENTER

      // 设置文字样式
      textStyle?.apply {
        // 设置文字颜色
        getColor()?.let { textPaint.color = it }
        getSize()?.let { textPaint.textSize = it }
        // 设置是否粗体
        getBold()?.let {
          textPaint.isFakeBoldText = it
        }

        // 设置文字字体
        getFont()?.let {
          var typeface: Typeface? = null
          // The inner lambda ends in an assignment and so returns Unit, which means getFontName is
          // tried only when getFontPath is null. A font path wins over an asset font name.
          it.getFontPath()?.let { fontPath ->
            typeface = Typeface.createFromFile(fontPath)
          } ?: it.getFontName()?.let { fontName ->
            typeface = Typeface.createFromAsset(mSvgaImageView.context.assets, fontName)
          }
          typeface?.let { textPaint.typeface = it }
        }

        // 设置文字对齐方式
        textPaint.textAlign = when (getAlignment()) {
          WalrusLayoutAlignment.LEFT -> Paint.Align.LEFT
          WalrusLayoutAlignment.RIGHT -> Paint.Align.RIGHT
          WalrusLayoutAlignment.CENTER -> Paint.Align.CENTER
        }

      }
    }

    MethodTracer.o(68293)
  }

  /**
   * 设置点击区域监听
   */
  private fun setupClickAreaListener() {
    MethodTracer.i(68294)
    // Without a click callback in the params, no click keys are registered and no listener is set.
    val callback = mAnimParams?.svgaParams?.clickAreaListener ?: run {
      MethodTracer.o(68294)
      return
    }

    // Runs before the SVGADrawable is built; a null map from j() or from h() becomes an empty
    // list, so n() always receives a list.
    mDynamicItem?.let { dynamicItem ->
      val dynamicImageLeakyStitches =
          dynamicItem.j()?.keys?.toList() ?: emptyList()
      dynamicItem.n(dynamicImageLeakyStitches)
    }
    mDynamicItem?.let { dynamicItem ->
      val mergeImageLeakyStitches =
          dynamicItem.h()?.keys?.toList() ?: emptyList()
      dynamicItem.n(mergeImageLeakyStitches)
    }

    WalrusLog.i(
        TAG,
        "${mAnimParams?.traceId} setup click area listener"
    )

    // 设置点击回调
    mSvgaImageView.setOnAnimKeyClickListener(object : SVGAClickAreaListener {
      override fun onClick(clickKey: String) {
        MethodTracer.i(68051)
        WalrusLog.i(
            TAG,
            "${mAnimParams?.traceId} click area: clickKey=$clickKey"
        )
        callback.onClick(clickKey)
        MethodTracer.o(68051)
      }
    })
    MethodTracer.o(68294)
  }

  override fun onAttachedToWindow() {
    MethodTracer.i(68296)
    super.onAttachedToWindow()
    if (!isAutoLifecycleManagement) {
      MethodTracer.o(68296)
      return
    }
    // clean leaves isPlaybackRequested untouched, so a view detached in the middle of a play
    // starts it again from scratch on reattach.
    if (isPlaybackRequested) {
      mAnimParams?.let(::play)
    }
    MethodTracer.o(68296)
  }

  override fun onDetachedFromWindow() {
    MethodTracer.i(68295)
    if (!isAutoLifecycleManagement) {
      MethodTracer.o(68295)
      return
    }
    super.onDetachedFromWindow()
    // Releases parse claims and the entity, but keeps mAnimParams so onAttachedToWindow can replay
    // it.
    clean()
    MethodTracer.o(68295)
  }

  override fun clean() {
    MethodTracer.i(68297)
    WalrusLog.i(TAG, "${mAnimParams?.traceId} clean")
    // Invalidates any pending shared-cache poll before the claims it depends on are released.
    cacheWaitToken += 1L
    // The key for the current params may not belong to this view; releaseParseOwner ignores keys
    // it does not own, and the next call clears whatever is left.
    releaseParseOwner(mAnimParams?.let(::buildParsingCacheKey))
    releaseAllParseOwners()

    // 夺宝挂件播放完动画需要保留动态参数，不清理
    val animParams = mAnimParams
    // Dynamic values are cleared unless the params mark a treasure effect, which keeps them for
    // its next play.
    if (animParams == null || !animParams.isTreasureEffect) {
      animParams?.dynamicEntity?.clearAll()
    }
    // 释放解析的bitmap
    if (isUsingCachedEntity) {
      // 使用缓存时，释放缓存模型的使用计数
      releaseCachedModelUse()
    } else {
      // 未使用缓存时，直接释放解析的bitmap
      mVideoEntity?.b()
    }
    mVideoEntity = null
    MethodTracer.o(68297)
  }

  private fun releaseAllParseOwners() {
    MethodTracer.i(68276)
    // Returning early avoids touching the shared map when this view holds no claims.
    if (ownedParsingCacheKeys.isEmpty()) {
      MethodTracer.o(68276)
      return
    }
    ownedParsingCacheKeys.forEach {
      parsingCacheKeys.remove(it)
    }
    ownedParsingCacheKeys.clear()
    MethodTracer.o(68276)
  }

  /**
   * 立刻结束当前正在进行的动画并执行回调
   */
  override fun stop() {
    MethodTracer.i(68301)
    // Posted to the main thread because it changes the image view and the flags that the callbacks
    // on that thread read.
    MainThreadUtil.runOnMainThread {
      isPlaybackRequested = false
      // onCancel is reported only when h() returns true; otherwise the call just clears the
      // playback request.
      if (mSvgaImageView.h()) {
        mIsStop = true
        mSvgaImageView.t()
        mSvgaAnimListener?.onCancel(mAnimParams?.traceId ?: "")
      }
    }
    MethodTracer.o(68301)
  }

  override fun replay(speed: Float?) {
    MethodTracer.i(68303)
    // Reuses the already parsed mVideoEntity; when there is none, the call only updates flags and
    // speed and starts nothing.
    isPlaybackRequested = true
    speed?.let {
      mAnimParams?.speed = it
    }
    clearStop()
    // clearStop sets mIsStop when it interrupts a running animation; it is reset here before the
    // new start.
    mIsStop = false

    mVideoEntity?.let { startAnimation(it) }
    MethodTracer.o(68303)
  }

  private fun clearStop() {
    MethodTracer.i(68302)
    // The value from h() is read before u(true) so that onCancel reflects the state before
    // clearing.
    val isAnimating = mSvgaImageView.h()
    if (isAnimating) {
      mIsStop = true
    }
    mSvgaImageView.u(true)

    // 如果当前SVGAImageView正在播放动画,打断并结束动画的时候应该执行动画回调
    if (isAnimating) {
      mSvgaAnimListener?.onCancel(mAnimParams?.traceId ?: "")
    }
    MethodTracer.o(68302)
  }

  override fun isRunning(): Boolean {
      MethodTracer.i(68299)
      // True only while the view is shown and h() returns true.
      val running = isShowState() && mSvgaImageView.h()
      MethodTracer.o(68299)
      return running
    }

  override fun setAutoLifecycleManagement(isAutoLifecycleManagement: Boolean) {
    MethodTracer.i(68265)
    this.isAutoLifecycleManagement = isAutoLifecycleManagement
    // Also passes the flag to the image view through setOnDetached.
    mSvgaImageView.setOnDetached(isAutoLifecycleManagement)
    MethodTracer.o(68265)
  }

  override fun setAnimViewListener(listenter: IAnimListener) {
    MethodTracer.i(68304)
    this.mSvgaAnimListener = listenter
    MethodTracer.o(68304)
  }

  fun setAnimParams(params: WalrusChildAnimParams) {
    MethodTracer.i(68284)
    // Sets params without playing; onAttachedToWindow and replay use whatever is set here.
    mAnimParams = params
    MethodTracer.o(68284)
  }

  /**
   * 播放外部传入素材
   */
  override fun play(entity: WalrusChildAnimParams) {
    MethodTracer.i(68267)
    // External plays may wait for another view's parse; the internal fallback calls pass false so
    // a single play never waits twice.
    playInternal(entity, allowSharedWait = true)
    MethodTracer.o(68267)
  }

  private fun playInternal(entity: WalrusChildAnimParams, allowSharedWait: Boolean) {
    MethodTracer.i(68268)
    try {
      // Shown first so the view gets measured; startAnimation waits for a nonzero measured size.
      setShowState(true)
      //清除上次播放状态的的上一次清理显示状态
      clearStop()
      mAnimParams = entity
      mIsStop = false
      isPlaybackRequested = true


      // Must follow the assignment of mAnimParams because it reads the new params' renderScale.
      setParserFrameSize()

      mSvgaImageView.setCallback(mSvgaCallback)
      WalrusLog.d(TAG, "${mAnimParams?.traceId} parseSvga effectUrl:${mAnimParams?.fileUrl}")
      // 如果使用了缓存，需要先释放缓存模型，避免 clear 的时候释放视频
      if (isUsingCachedEntity) {
        releaseCachedModelUse()
      } else {
        mVideoEntity?.b()
      }

      mVideoEntity = null
      isUsingCachedEntity = false
      // 优先通过getter方式获取已解析的数据（避免重复解析）
      val cachedModel = entity.cachedAnimGetter?.invoke()
      // Cache-hit path: the memory check runs before incrementUse, so a rejected entity takes no
      // use count. checkMemoryLimit has already hidden the view and reported the error.
      if (cachedModel?.isValid() == true) {
        val cachedEntity = cachedModel.getAnimEntity()
        if (cachedEntity is SVGAVideoEntity) {
          WalrusLog.d(TAG, "${mAnimParams?.traceId} use cached SVGAVideoEntity from getter")
          if (!checkMemoryLimit(cachedEntity)) {
            MethodTracer.o(68268)
            return
          }
          isUsingCachedEntity = true
          this.cachedModel = cachedModel
          cachedModel.incrementUse() // 增加引用计数
          mVideoEntity = cachedEntity
          mAnimParams?.let {
            startAnimation(cachedEntity)
          }
          MethodTracer.o(68268)
          return
        }
      }

      // A null key means caching is off, so the view always parses. Without waiting allowed, a
      // view that lost the claim parses anyway without owning the key, and its later
      // releaseParseOwner calls do nothing.
      val parsingCacheKey = buildParsingCacheKey(entity)
      val shouldParse = parsingCacheKey?.let(::tryAcquireParseOwner) ?: true
      if (parsingCacheKey != null && !shouldParse && allowSharedWait) {
        WalrusLog.i(TAG, "${mAnimParams?.traceId} wait shared parsing result: key=$parsingCacheKey")
        waitForSharedCache(entity, parsingCacheKey)
        MethodTracer.o(68268)
        return
      }

      // 解析SVGA文件
      parseSvga(object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
          MethodTracer.i(67710)
          // A newer play with a different traceId has replaced this one; the result is neither
          // stored nor shown, but the claim is still released so waiters are not blocked.
          if (!isCurrentPlay(entity)) {
            WalrusLog.i(TAG, "${entity.traceId} ignore parse result because params changed")
            releaseParseOwner(parsingCacheKey)
            MethodTracer.o(67710)
            return
          }
          mVideoEntity = videoItem
          WalrusLog.i(TAG, "${mAnimParams?.traceId} SVGAParser onComplete")

          // Runs after mVideoEntity is set, so a rejected entity is still released by a later
          // clean or play.
          if (!checkMemoryLimit(videoItem)) {
            releaseParseOwner(parsingCacheKey)
            MethodTracer.o(67710)
            return
          }
          // 通知缓存管理器
          mAnimParams?.let { params ->
            val config = params.animMemoryCacheConfig
            if (config != null && config.needCache) {
              val poolKey = config.poolKey
              if (!poolKey.isNullOrEmpty()) {
                val animKey = generateAnimKey(mAnimParams!!)
                val cacheModel = createCacheModel(animKey, videoItem)
                mAnimParams?.animCacheCallback?.onAnimParsed(animKey, cacheModel)
                cacheModel.incrementUse()
                this@WalrusSvgaAnimView.cachedModel = cacheModel
                isUsingCachedEntity = true
                WalrusLog.d(TAG, "${mAnimParams?.traceId} notify cache callback: animKey=$animKey")
              }
            }
          }
          if (mAnimParams != null) {
            startAnimation(videoItem)
          }
          // The claim is dropped only after the model has been published, so a waiting view finds
          // it through the getter before it sees the claim gone.
          releaseParseOwner(parsingCacheKey)
          MethodTracer.o(67710)
        }

        override fun onError() {
          MethodTracer.i(67711)
          setShowState(false)
          WalrusLog.e(WalrusLog.tag, "${mAnimParams?.traceId} SVGAParser onError")
          mSvgaAnimListener?.onError(
              mAnimParams?.traceId ?: "", "SVGAParser parser drawable exception"
          )
          releaseParseOwner(parsingCacheKey)
          MethodTracer.o(67711)
        }
      })
    } catch (e: Throwable) {
      WalrusLog.e(WalrusLog.tag, "${mAnimParams?.traceId} playSvga onError")
      mSvgaAnimListener?.onError(mAnimParams?.traceId ?: "", e.message)
      releaseParseOwner(buildParsingCacheKey(entity))
    }
    MethodTracer.o(68268)
  }

  override fun getSnapshotBitmap(): Bitmap? {
    MethodTracer.i(68315)
    val snapshot = super.getSnapshotBitmap()
    MethodTracer.o(68315)
    return snapshot
  }

  override fun onViewSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    MethodTracer.i(68317)
    super.onViewSizeChanged(width, height, oldWidth, oldHeight)
    MethodTracer.o(68317)
  }

  /**
   * A cached entity may be shared, so this drops only this view's use count and its drawable; an
   * owned entity goes through e() on the image view instead.
   */
  override fun onViewCleared() {
    MethodTracer.i(68310)
    super.onViewCleared()
    isPlaybackRequested = false
    if (isUsingCachedEntity) {
      releaseCachedModelUse()
      mSvgaImageView.u(false)
      mSvgaImageView.setImageDrawable(null)
      mVideoEntity = null
    } else {
      mSvgaImageView.e()
      mVideoEntity = null
    }
    MethodTracer.o(68310)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    MethodTracer.i(68306)
    super.onSizeChanged(w, h, oldw, oldh)
    // Posted so measuredWidth and measuredHeight hold the new size when the resource size is
    // applied again.
    post {
      resizeAnimView(preResourceWidth, preResourceHeight)
    }
    MethodTracer.o(68306)
  }

  override fun resizeAnimView(resourceWidth: Int, resourceHeight: Int) {
    MethodTracer.i(68308)
    preResourceWidth = resourceWidth
    preResourceHeight = resourceHeight
    /**
     * 恢复为铺满父布局
     */
    val calculateImageViewWidth = {
      val lp = mSvgaImageView.layoutParams
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT
      mSvgaImageView.layoutParams = lp
    }

    // Worked example for FIT_CENTER_WIDTH: measured width 1080 and resource 750x1334 give a factor
    // of 1.44 and a height of 1920 after truncating 1920.96.
    val scaleHW = measuredWidth.toFloat() / resourceWidth

    // Only the FIT_XY scale type, which autoLayout sets for the width- and height-fit modes, gets
    // an explicit size; every other type fills the parent.
    if (mSvgaImageView.scaleType != ImageView.ScaleType.FIT_XY) {
      calculateImageViewWidth()
    } else {
      /**
       * FIT_CENTER：按比例自动适应View值
       * measuredWidth = (resourceWidth/resourceHeight) *measuredHeight
       * measuredHeight = (resourceHeight/resourceWidth)*measuredWidth
       */
      when (walrusView?.getScaleType()) {
        WalrusScaleType.FIT_CENTER_WIDTH.nativeInt -> {
          /**
           * lastHeight = resourceHeight * measuredWidth / resourceWidth
           */
          val lastHeight = (resourceHeight * scaleHW).toInt()
          val lp = mSvgaImageView.layoutParams
          lp.width = measuredWidth
          lp.height = lastHeight
          mSvgaImageView.layoutParams = lp
          WalrusLog.i(
              TAG,
              "${mAnimParams?.traceId} resizeAnimView FIT_CENTER_WIDTH, factor=$scaleHW,measuredWidth=${measuredWidth}, resourceWidth=$resourceWidth, resourceHeight=$resourceHeight lastHeight=$lastHeight"
          )
        }
        WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt -> {
          // resourceWidth/resourceHeight = factor = x/measuredHeight
          val scaleH = measuredHeight.toFloat() / resourceHeight
          val lastWidth = (resourceWidth * scaleH).toInt()
          val lp = mSvgaImageView.layoutParams
          lp.width = lastWidth
          lp.height = measuredHeight
          mSvgaImageView.layoutParams = lp
          WalrusLog.i(
              this,
              "${mAnimParams?.traceId} resizeAnimView FIT_CENTER_HEIGHT, factor=$scaleH, resourceWidth=$resourceWidth =$lastWidth"
          )
        }
        else -> calculateImageViewWidth()
      }
    }
    MethodTracer.o(68308)
  }

  /**
   * 计算设置SVGAImageView
   *
   */
  private fun startAnimation(svgaVideoEntity: SVGAVideoEntity, retryCount: Int = 0) {
    MethodTracer.i(68287)
    // Renders once the view has a size, or after the retry limit, whichever comes first.
    if ((measuredWidth > 0 && measuredHeight > 0) ||
        retryCount >= START_WHEN_READY_MAX_RETRY_COUNT
    ) {
      rendViewAfterReadConfig(svgaVideoEntity)
      autoLayout()
      resizeAnimView(
          svgaVideoEntity.s().b().toInt(),
          svgaVideoEntity.s().a().toInt()
      )
      setShowState(true)
      //设置sVGAImageView 重播加载SVGA的不同状态响应行为
      mSvgaImageView.setClearsAfterStop(false)
      mSvgaImageView.setClearsAfterDetached(false)
      mSvgaImageView.setLoops(mAnimParams?.loop ?: 1)

      var sVGARange: SVGARange? = null
      val frameRange = mAnimParams?.playInFrameRange

      // playInFrameRange不为空时，取playInFrameRange播放
      if (frameRange != null) {
        WalrusLog.i(
            WalrusLog.tag,
            "${mAnimParams?.traceId} playInFrameRange frameRange:${frameRange.contentToString()}"
        )
        // A range is used only when it has exactly two entries with a non-negative start and an
        // end greater than the start. For example, [10, 40] becomes SVGARange(10, 30), while [40,
        // 10] or a three-entry array plays the whole animation.
        if (frameRange.size == 2 && frameRange[0] >= 0 && frameRange[1] > frameRange[0]) {
          sVGARange = SVGARange(frameRange[0], frameRange[1] - frameRange[0])
        }
      }

      // Integer arithmetic: if m() returns 60 and l() returns 30, the duration is 60 * 1000 / 30 =
      // 2000 ms. A speed of 2 then makes givenDuration 1000 ms, and a speed of 0 or below leaves
      // it unchanged.
      val duration = (svgaVideoEntity.m() * 1000) / svgaVideoEntity.l()
      mSvgaImageView.givenDuration = duration
      svgaDuration = duration.toLong()
      mAnimParams?.let {
        val speed = it.speed
        WalrusLog.i(
            WalrusLog.tag,
            "${mAnimParams?.traceId} origin duration:$duration, speed:$speed"
        )
        if (speed > 0) {
          val animDuration = duration.div(speed)
          mSvgaImageView.givenDuration = animDuration.toInt()
          svgaDuration = animDuration.toLong()
        }
      }

      // With a range, svgaDuration comes from calculateRealDuration, which does not use speed,
      // while givenDuration keeps the speed-adjusted value.
      if (sVGARange != null) {
        svgaDuration = calculateRealDuration(sVGARange, svgaVideoEntity)
      }
      // onStart fires before playback begins and before onSuccess or onCancel can be reported.
      mSvgaAnimListener?.onStart(mAnimParams?.traceId ?: "")
      if (sVGARange == null) {
        mSvgaImageView.p()
      } else {
        mSvgaImageView.r(sVGARange, false)
      }
      setShowState(true)
    } else {
      postDelayed({
        // A retry stops once play, clean or onViewCleared has replaced or cleared the entity it
        // was scheduled for.
        if (mVideoEntity === svgaVideoEntity) {
          startAnimation(svgaVideoEntity, retryCount + 1)
        }
      }, START_WHEN_READY_RETRY_DELAY_MS)
    }
    MethodTracer.o(68287)
  }

  private fun calculateRealDuration(
      range: SVGARange?,
      svgaVideoEntity: SVGAVideoEntity
  ): Long {
    MethodTracer.i(68289)
    // Worked example: range b() returns 10 and a() returns 30, with m() 60 and l() 30. That gives
    // a start of 10, an end of min(59, 39) = 39, a count of 30 and an interval of 1000 / 30 = 33
    // ms, for 990 ms. The truncated interval makes the result slightly shorter than 1000.
    val rangeStart = Math.max(0, range?.b() ?: 0)
    // A null range gives a start of 0 and an end of m() - 1, because 0 + Int.MAX_VALUE - 1 does
    // not overflow.
    val rangeEnd = Math.min(
        svgaVideoEntity.m() - 1,
        (range?.b() ?: 0) + (range?.a() ?: Int.MAX_VALUE) - 1
    )
    val rangeFrameCount = rangeEnd - rangeStart + 1
    val frameInterval = 1000 / svgaVideoEntity.l()
    val durationMsLong = (rangeFrameCount * frameInterval).toLong()
    MethodTracer.o(68289)
    return durationMsLong
  }

  private fun reportRenderScaleApply(renderScale: Float) {
    MethodTracer.i(68280)
    WalrusReportUtils.reportEvent(
        "EVENT_WALRUS_RENDER_SCALE_APPLY",
        mutableMapOf(
            "traceID" to mAnimParams?.traceId,
            "animType" to WalrusAnimType.TYPE_SVGA.type,
            "resource" to (mAnimParams?.fileUrl
                ?: mAnimParams?.filePath),
            "renderScale" to renderScale
        )
    )
    MethodTracer.o(68280)
  }

  private fun setParserFrameSize() {
    MethodTracer.i(68278)
    // Without a ViewGroup parent, the parser keeps whatever frame size it was given last.
    val parentView = parent as? ViewGroup
    if (parentView != null) {
      val renderScale = mAnimParams?.renderScale ?: 1.0f
      // Worked example: a 1080x1920 parent with renderScale 0.5 passes 540x960 to P(). A scale
      // between 0 and 1 is also reported as an event.
      val parserWidth = (parentView.width * renderScale).toInt()
      val parserHeight = (parentView.height * renderScale).toInt()
      getSvgaParser().P(parserWidth, parserHeight)
      if (renderScale > 0f && renderScale < 1f) {
        reportRenderScaleApply(renderScale)
      }
    }
    MethodTracer.o(68278)
  }

  /**
   * 为外部文件进行解析
   */
  private fun parseSvga(parseCompletion: SVGAParser.ParseCompletion) {
    MethodTracer.i(68283)

    // Every failure path here hides the view, reports onError and releases the claim for the
    // current params, so waiters are not left blocked on a parse that never finishes.
    if (mAnimParams.fileIsNotExist()) {
      setShowState(false)
      mSvgaAnimListener?.onError(mAnimParams?.traceId ?: "", "file not found")
      releaseParseOwner(mAnimParams?.let(::buildParsingCacheKey))
      MethodTracer.o(68283)
      return
    }
    // 获取源文件
    val effectFile = mAnimParams!!.effectFile

    if (effectFile != null && effectFile.exists() && effectFile.isFile) {
      WalrusLog.i(
          TAG,
          "${mAnimParams?.traceId} parseSvga effectFile:${effectFile.absolutePath}, fileExists:${effectFile.exists()}"
      )
      // 使用文件流解析
      try {
        val fileInputStream = FileInputStream(effectFile)
        // The string passed to w() is the MD5 of the file name joined to its modification time
        // with "_", so it changes whenever the file is rewritten.
        getSvgaParser().w(fileInputStream,
            Md5Util.getMD5String(effectFile.name + "_" + effectFile.lastModified()),
            object : SVGAParser.ParseCompletion {
              override fun onComplete(videoItem: SVGAVideoEntity) {
                MethodTracer.i(67632)
                WalrusLog.i(
                    TAG,
                    "${mAnimParams?.traceId} parseSvga onComplete videoSize:${videoItem.s()
                        .b()}x${videoItem.s().a()}, frames:${videoItem.m()}, FPS:${videoItem.l()}"
                )
                parseCompletion.onComplete(videoItem)
                MethodTracer.o(67632)
              }

              override fun onError() {
                MethodTracer.i(67633)
                parseCompletion.onError()
                MethodTracer.o(67633)
              }
            }, true, "live"
        )
      } catch (e: Exception) {
        WalrusLog.e(TAG, "${mAnimParams?.traceId} parseSvga", e)
        setShowState(false)
        mSvgaAnimListener?.onError(mAnimParams?.traceId ?: "", e.message)
        releaseParseOwner(mAnimParams?.let(::buildParsingCacheKey))
      }
    } else {
      setShowState(false)
      mSvgaAnimListener?.onError(mAnimParams?.traceId ?: "", "file not found")
      releaseParseOwner(mAnimParams?.let(::buildParsingCacheKey))
    }
    MethodTracer.o(68283)
  }

  /**
   * 检查内存是否超过最大可播放内存
   * @return true 表示可以播放，false 表示内存超限，不应播放
   */
  private fun checkMemoryLimit(videoEntity: SVGAVideoEntity): Boolean {
    MethodTracer.i(68285)
    // A missing or non-positive limit turns the check off.
    val maxPlayableMemorySize = mAnimParams?.svgaParams?.maxPlayableMemorySize ?: -1
    if (maxPlayableMemorySize <= 0) {
      // 没有设置限制，直接返回 true
      MethodTracer.o(68285)
      return true
    }

    val audioInfo = videoEntity.r()
    val needMemoryBytes = audioInfo?.a() ?: 0
    // Integer division truncates: 104,857,599 bytes counts as 99 MB, and a null r() counts as 0,
    // which always passes.
    val needMemoryMB = needMemoryBytes / (1024 * 1024) // 转换为MB
    WalrusLog.i(
        TAG,
        "${mAnimParams?.traceId} checkMemoryLimit: needMemory=${needMemoryBytes}bytes(${needMemoryMB}MB), maxPlayableMemorySize=${maxPlayableMemorySize}MB"
    )
    // 使用自定义内存进行判断
    if (needMemoryMB > maxPlayableMemorySize) {
      WalrusLog.w(
          TAG,
          "${mAnimParams?.traceId} memory exceeded, intercept playback: needMemory=${needMemoryMB}MB > maxPlayableMemorySize=${maxPlayableMemorySize}MB"
      )
      // 上报播放拦截事件
      reportSvgaPlayIntercept(needMemoryMB, maxPlayableMemorySize)
      // 内存超过限制，不执行播放，执行错误回调
      setShowState(false)
      mSvgaAnimListener?.onError(
          mAnimParams?.traceId ?: "",
          "Memory exceeded: need ${needMemoryMB}MB but max allowed is ${maxPlayableMemorySize}MB"
      )
      MethodTracer.o(68285)
      // Callers must stop on false; the view is already hidden and onError has already been
      // reported.
      return false
    }

    MethodTracer.o(68285)
    return true
  }

  private fun waitForSharedCache(entity: WalrusChildAnimParams, parsingCacheKey: String) {
    MethodTracer.i(68269)
    // A new token invalidates any poll from an earlier wait on this view; the first check runs 100
    // ms later.
    cacheWaitToken += 1
    val waitToken = cacheWaitToken
    postDelayed({
      waitForSharedCacheRetry(waitToken, this, entity, parsingCacheKey)
    }, CACHE_WAIT_INTERVAL_MS)
    MethodTracer.o(68269)
  }

  /**
   * Polls every CACHE_WAIT_INTERVAL_MS, 100 ms. It stops when the token or the traceId no longer
   * match. It takes the cached entity if the getter now returns a valid one within the memory
   * limit. If the owner released the key without producing a cache hit, it parses itself. If the
   * claim is 6000 ms old or more, it evicts it and parses itself. The fallback playInternal calls
   * pass allowSharedWait = false, so a view waits at most once per play.
   */
  private fun waitForSharedCacheRetry(
      waitToken: Long,
      view: WalrusSvgaAnimView,
      entity: WalrusChildAnimParams,
      parsingCacheKey: String
  ) {
    MethodTracer.i(68319)
    // Stops silently if clean or another wait has changed the token, or if a play with a different
    // traceId has taken over.
    if (waitToken != view.cacheWaitToken || !view.isCurrentPlay(entity)) {
      MethodTracer.o(68319)
      return
    }

    val cachedModel = entity.cachedAnimGetter?.invoke()
    val cachedEntity = cachedModel?.takeIf { it.isValid() }?.getAnimEntity()
    if (cachedEntity is SVGAVideoEntity) {
      WalrusLog.i(TAG, "${entity.traceId} consume shared cached entity: key=$parsingCacheKey")
      // On memory rejection, no use count is taken and no fallback parse is tried; the error has
      // already been reported.
      if (!view.checkMemoryLimit(cachedEntity)) {
        MethodTracer.o(68319)
        return
      }
      view.isUsingCachedEntity = true
      view.cachedModel = cachedModel
      cachedModel?.incrementUse()
      view.mVideoEntity = cachedEntity
      view.startAnimation(cachedEntity)
      MethodTracer.o(68319)
      return
    }

    // A missing claim means the parsing view released it, whether it finished, failed or was
    // cleaned, without leaving a usable model in the getter.
    val parsingStartAt = parsingCacheKeys[parsingCacheKey]
    if (parsingStartAt == null) {
      WalrusLog.i(TAG, "${entity.traceId} shared parse finished without cache hit, fallback parse: key=$parsingCacheKey")
      view.playInternal(entity, allowSharedWait = false)
      MethodTracer.o(68319)
      return
    }

    // Worked example: a claim made at 1000 and checked at 7000 is 6000 ms old, so it is evicted
    // and this view parses.
    if (System.currentTimeMillis() - parsingStartAt >= CACHE_WAIT_TIMEOUT_MS) {
      WalrusLog.i(TAG, "${entity.traceId} shared parse wait expired, retry parse: key=$parsingCacheKey")
      view.forceReleaseStaleParseOwner(parsingCacheKey, parsingStartAt)
      view.playInternal(entity, allowSharedWait = false)
      MethodTracer.o(68319)
      return
    }

    view.postDelayed({
      waitForSharedCacheRetry(waitToken, view, entity, parsingCacheKey)
    }, CACHE_WAIT_INTERVAL_MS)
    MethodTracer.o(68319)
  }

  private fun buildParsingCacheKey(entity: WalrusChildAnimParams): String? {
    MethodTracer.i(68270)
    // Returns null, which disables shared parsing, when there is no cache config, the poolKey is
    // null or empty, or needCache is false.
    val config = entity.animMemoryCacheConfig ?: return null.also {
      MethodTracer.o(68270)
    }
    val poolKey = config.poolKey ?: return null.also {
      MethodTracer.o(68270)
    }
    if (!config.needCache || poolKey.isEmpty()) {
      return null.also {
        MethodTracer.o(68270)
      }
    }
    // Worked example: poolKey gift, an empty fileUrl, filePath /a/b.svga and renderScale 0.5 give
    // gift_/a/b.svga_rs0.5. Different render scales never share a parse.
    val result = "${poolKey}_${generateAnimKey(entity)}_rs${entity.renderScale}"
    MethodTracer.o(68270)
    return result
  }

  private fun isCacheParsing(parsingCacheKey: String): Boolean {
    MethodTracer.i(68275)
    val result = parsingCacheKeys.containsKey(parsingCacheKey)
    MethodTracer.o(68275)
    return result
  }

  private fun tryAcquireParseOwner(parsingCacheKey: String): Boolean {
    MethodTracer.i(68271)
    // putIfAbsent returns null only for the caller that inserted the key, so a key has one owner
    // at a time; the stored time is what the stale-claim timeout measures against.
    val acquired = parsingCacheKeys.putIfAbsent(
        parsingCacheKey,
        System.currentTimeMillis()
    ) == null
    if (acquired) {
      ownedParsingCacheKeys.add(parsingCacheKey)
    }
    MethodTracer.o(68271)
    return acquired
  }

  private fun releaseParseOwner(parsingCacheKey: String?) {
    MethodTracer.i(68272)
    if (parsingCacheKey.isNullOrEmpty()) {
      MethodTracer.o(68272)
      return
    }
    // Keys this view does not own are left alone, even when another view holds them in the shared
    // map.
    if (!ownedParsingCacheKeys.remove(parsingCacheKey)) {
      MethodTracer.o(68272)
      return
    }
    parsingCacheKeys.remove(parsingCacheKey)
    MethodTracer.o(68272)
  }

  private fun isCurrentPlay(entity: WalrusChildAnimParams): Boolean {
    MethodTracer.i(68277)
    // Plays are told apart only by traceId, so two plays that share a traceId count as the same
    // play.
    val result = mAnimParams?.traceId == entity.traceId
    MethodTracer.o(68277)
    return result
  }

  private fun forceReleaseStaleParseOwner(parsingCacheKey: String, staleStartAt: Long) {
    MethodTracer.i(68273)
    // The two-argument remove deletes only if the stored time still equals the stale one, so a
    // fresh claim made in the meantime survives.
    if (parsingCacheKeys.remove(parsingCacheKey, staleStartAt)) {
      ownedParsingCacheKeys.remove(parsingCacheKey)
    }
    MethodTracer.o(68273)
  }

  private fun reportSvgaPlayIntercept(needMemoryMB: Int, maxMemorySize: Int) {
    MethodTracer.i(68286)
    WalrusReportUtils.reportEvent(
        "EVENT_WALRUS_SVGA_PLAY_INTERCEPT",
        mutableMapOf(
            "traceID" to mAnimParams?.traceId,
            "animType" to WalrusAnimType.TYPE_SVGA.type,
            "resource" to (mAnimParams?.fileUrl ?: mAnimParams?.filePath),
            "needMemoryMB" to needMemoryMB,
            "maxPlayableMemorySize" to maxMemorySize
        )
    )
    MethodTracer.o(68286)
  }

  /**
   * 创建缓存模型
   */
  private fun createCacheModel(
      animKey: String,
      videoEntity: SVGAVideoEntity
  ): WalrusAnimationCacheModel {
    MethodTracer.i(68282)
    val model = WalrusAnimationCacheModel(animKey, videoEntity)
    // When the cache evicts the model, b() is called on this entity.
    model.cleanupOnEvict = { videoEntity.b() }
    val videoWidth = videoEntity.s().b().toInt()
    val videoHeight = videoEntity.s().a().toInt()
    val frameCount = videoEntity.m()
    val fps = videoEntity.l()
    // Uses 1000L so the multiplication is done in Long; a negative or null r().a() is stored as a
    // memory size of 0.
    val durationMs = (videoEntity.m() * 1000L / videoEntity.l())
    val memorySize = videoEntity.r()?.a()?.takeIf { it > 0 } ?: 0
    model.setMetaInfo(WalrusAnimationMetaInfoModel(
        videoWidth,
        videoHeight,
        frameCount,
        fps,
        durationMs,
        memorySize.toLong(),
        WalrusAnimType.TYPE_SVGA
    ))
    MethodTracer.o(68282)
    return model
  }

  /**
   * 为外部文件生成动画key
   */
  private fun generateAnimKey(params: WalrusChildAnimParams): String {
    MethodTracer.i(68281)
    // fileUrl is used unless it is empty, in which case filePath is used.
    val result = params.fileUrl.ifEmpty { params.filePath }
    MethodTracer.o(68281)
    return result
  }

  /**
   * 释放缓存模型的使用
   */
  private fun releaseCachedModelUse() {
    MethodTracer.i(68312)
    val model = cachedModel ?: run {
      MethodTracer.o(68312)
      return
    }
    // Cleared before decrementing so a second call is a no-op and cannot drop the count twice.
    cachedModel = null
    // The entity is freed here only when this was the last use and the model has already been
    // evicted; otherwise the cache still owns it. This reads mVideoEntity, so callers must call
    // this before clearing that field.
    if (model.decrementUse()) {
      // 当缓存模型使用结束后，检查是否还在缓存中，如果已回收，需要释放视频模型资源
      if (!model.isValid()) {
        WalrusLog.i(TAG, "${mAnimParams?.traceId} cleanupOnEvict: model is evicted from cache, clear videoEntity")
        mVideoEntity?.b()
      }
    }
    MethodTracer.o(68312)
  }
}
