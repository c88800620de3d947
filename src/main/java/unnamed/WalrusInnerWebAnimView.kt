/*
 * Plays a web-based effect in a WebView subclass. play() resets state, starts a timeout, builds
 * either the given origin URL or a local file URL with dynamic image parameters, reports onStart,
 * loads the URL and shows the view. The page ends the effect through closeWebViewCall (reported as
 * success), stop() reports a cancel, and the main-thread timeout reports an error; each of these
 * goes through setShowState(false), which hides the view and tears it down via destroyView.
 * animationStartCall only records that playback began, for the timeout message, and touches reach
 * the page only while it is shown and the play parameters allow them.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.common.config.WalrusAnimConfig
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.web.jsbridge.OnWalrusInnerAnimWebViewListener
import com.zentezo.walrus.web.log.WalrusWebLog
import com.zentezo.walrus.web.widgets.AnimView

import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 内部web动画播放View
 * 能处理动画回调、播放动画等相关逻辑
 */
class WalrusInnerWebAnimView:AnimView, OnWalrusInnerAnimWebViewListener, IAnimView{
    /**
     * Receives the start, success, cancel and error callbacks keyed by traceId; destroyView sets
     * it to null, so nothing is reported after teardown.
     */
    var mListener :IAnimListener? = null

    /**
     * 用户可见
     */
    private var userVisible = true
    /**
     * Holds 0 until animationStartCall sets 1, and play resets it to 0; it is only read to build
     * the timeout error message.
     */
    private var animStatus = 0

    /**
     * 记录动画播放状态，true为显示态，false为非显示态
     */
    private var showState = false

    private val logTag = WalrusLog.tag

    /**
     * Runs on the main handler when the effect has not been closed within the configured timeout:
     * it reports an error with the visibility and animStatus at that moment, then hides and
     * destroys the view.
     */
    private val dismissRunnable = Runnable {
        val isVisible = userVisible
        WalrusWebLog.e(logTag, "mDismissRunnable == finish effect")
        mListener?.onError(traceId, "WebAnimView anim time out，userVisible:$isVisible,animationStatus=$animStatus (0:no play,1:played)")
        setShowState(false)
    }

    /**
     * 是否等待加载js回调
     */
    private var pendingJsInject = false

    /**
     * Timeout in milliseconds, read from the shared config on each call, so a changed value
     * applies from the next play.
     */
    private fun getMDismissInTerval(): Int {
        val timeout= WalrusAnimConfig.timeoutMillis
        return timeout
    }


    /**
     * 是否允许触摸事件
     */
    private var allowTouchEvent = false

    /**
     * 视图移除自身时回调
     */
    var onViewRemoveItSelf: ((WalrusInnerWebAnimView) -> Unit)? = null

    private var traceId = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) :super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun isShowing(): Boolean {
        return showState
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 跟随Activity销毁移除dismissCallback
        cancelDismissTimer()
    }

    /**
     * Called with the combined visibility of this view and its ancestors; userVisible only feeds
     * the timeout message and the logs.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        userVisible = isVisible
        PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId isUserVisible = $userVisible")

    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // onVisibilityAggregated is only dispatched from API 24, so older versions use window
        // focus as the visibility signal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId onWindowFocusChanged:low version check: hasWindowFocus=$hasWindowFocus")
            userVisible = hasWindowFocus
            PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId isUserVisible = $userVisible")
        }
    }

    private fun cancelDismissTimer() {
        mainHandler.removeCallbacks(dismissRunnable)
    }

    /**
     * Cancelling first keeps at most one timeout pending; for example, with a 5000 ms config, a
     * second play at 3 s moves the deadline to 8 s.
     */
    private fun startDismissTimer() {
        cancelDismissTimer()
        mainHandler.postDelayed(dismissRunnable, getMDismissInTerval().toLong())
    }

    /**
     * The timer starts before the URL is checked, so on an empty URL it is cancelled again through
     * stop() and setShowState(false).
     */
    override fun play(entity: WalrusChildAnimParams) {
        //重置状态
        startDismissTimer()
        resetAnimStatus()
        allowTouchEvent = false
        // Marks JS as not injected and waiting for the bridge callback; loadJavascriptCallBack
        // clears pendingJsInject and sets mIsInjectJs 500 ms later.
        mIsInjectJs = false
        pendingJsInject = true

        traceId = entity.traceId

        allowTouchEvent = entity.webParams?.isAllowTouchEvent ?: false
        var url = if(entity.webParams?.isLoadOriginUrl ?: false){
            entity.webParams?.url.toString()
        }else{
            //拼接本地特效url
            val effectFile = entity.effectFile
            // For an effect file at /sdcard/fx/index.html and a dynamic key avatar, the result is
            // file:/sdcard/fx/index.html?new_h5_effect=true&dynamic_avatar=<image url>; empty keys
            // are skipped.
            var gslbUrl = effectFile?.toURI()?.toString()
            gslbUrl +="?new_h5_effect=true"
            if (entity.dynamicEntity!=null){
                entity.dynamicEntity?.getDynamicImageUrlKeys()?.forEach {
                    if (it.isNotEmpty()) {
                        val imageUrl = entity.dynamicEntity?.getDynamicImageUrl(it)
                        gslbUrl += "&dynamic_${it}=${imageUrl}"
                    }
                }
            }
            gslbUrl
        }
        PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId load Url=$url")
        if (url.isNullOrEmpty()){
            stop()
            mListener?.onError(traceId, "url is empty")
            return
        }
        mListener?.onStart(traceId)
        loadUrl(url)
        // The view is shown only after loadUrl is issued, and the page later reports the end
        // through closeWebViewCall.
        setShowState(true)
    }

    /**
     * h5无replay
     */
    override fun replay(speed: Float?) {
        PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId replay has no support.")
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
    }

    override fun setAnimViewListener(listener: IAnimListener) {
        this.mListener = listener
    }

    override fun bindWalrusView(walrusView: IWalrusView) {

    }

    override fun getWalrusView(): IWalrusView? {
        return null
    }

    /**
     * No fixed duration is known for a web effect, so 0 is returned and the dismiss timeout bounds
     * its lifetime.
     */
    override fun getEffectDuration(): Long {
        return 0
    }

    /**
     * Cancel is reported before setShowState tears the view down, because destroyView clears the
     * listener.
     */
    override fun stop() {
        mListener?.onCancel(traceId)
        setShowState(false)
    }

    override fun clean() {
        super<IAnimView>.clean()
    }

    override fun getView(): View {
        return this
    }

    /**
     * 返回是否正在显示
     */
     override fun isRunning():Boolean {
        return isShowing()
    }

    /**
     * Order: notify the owner, drop the listener and all pending handler work (timeout and JS flag
     * task), stop and blank the page, then detach and destroy; exceptions are discarded so
     * teardown never propagates a failure.
     */
    fun destroyView(){
        try {
            onViewRemoveItSelf?.invoke(this)
            mListener = null
            mainHandler.removeCallbacksAndMessages(null)
            javaScriptEnabled = false
            stopLoading()
            onPause()
            loadUrl("about:blank")
            resetWebView()
            visibility = View.GONE
            (parent as ViewGroup?)?.removeView(this)
            destroy()
        }catch (e:Exception){
        }
    }

    private fun resetWebView(){
        freeMemory()
        clearAnimation()
        clearCache(false)
        clearHistory()
    }

    /**
     * Hiding is terminal: false clears the page body, cancels the timeout and destroys the view,
     * so the view is not reused after one play ends.
     */
    private fun setShowState(showState: Boolean){
        PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId setShowState=${showState}")
        this.showState = showState
        if (!showState) { // 播放结束或者动画播放错误，隐藏动画
            //隐藏
            visibility = View.GONE
            cancelDismissTimer()
            loadJavaScriptString("document.body.innerHTML='';console.log('[live cgp] clear innerHTML done');"){
                PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId ValueCallback:document.body.innerHTML='';console.log('[live cgp] clear innerHTML done,value=${it}")
            }
            destroyView()
        }else{
            visibility = View.VISIBLE
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Invoked from the page bridge when the effect finishes; the isShowing check means repeated
     * calls report success at most once.
     */
    override fun closeWebViewCall() {
        PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId closeWebViewCall")
        if (isShowing()){
            mListener?.onSuccess(traceId)
            setShowState(false)
        }
    }

    /**
     * Outside the shown-and-allowed state it returns false, so the touch is not consumed and
     * passes to the views behind.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (showState && allowTouchEvent){
            return super.onTouchEvent(ev)
        }
        return false
    }

    /**
     * Returning true while blocked keeps the child views of the web view from receiving the
     * gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (showState && allowTouchEvent){
           return super.onInterceptTouchEvent(ev)
        }
        return true
    }

    private val changeIsInjectJsRunnable: () -> Unit = {
        mIsInjectJs = true
        WalrusWebLog.i(logTag, "changeIsInjectJsRunnable run")
    }

    /**
     * When the JS load flag is set, it is cleared, the bridge's queued events are triggered, and
     * injection is marked done after 500 ms; destroyView removes that delayed task.
     */
    override fun loadJavascriptCallBack() {
        super.loadJavascriptCallBack()
        WalrusWebLog.d(logTag, "LiveAnimWebView loadJavascriptCallBack isLoadJavascript=${isLoadJavascript}")
        if (pendingJsInject) {
            pendingJsInject = false
        }
        if (isLoadJavascript) {
            isLoadJavascript = false
            loadJavaScriptString(
                "javascript:LizhiJSBridge._triggerEvents()"
            )
            mainHandler.postDelayed(changeIsInjectJsRunnable, 500)
        }
    }

    override fun animationStartCall() {
        PrivacyMethodProcessor.i(WalrusLog, logTag, "$traceId animationStartCall")
        animStatus = 1
    }

    private fun resetAnimStatus() {
        animStatus = 0
    }
}
