/*
 * Finds resource files by key and hands them to callers on the main thread, starting a download
 * when no local copy exists, and plays SVGA animations through a lazily built player.
 * queryResource scans the model's cache list and posts a local hit at once; otherwise
 * resolveDownload runs on the task executor, stores the caller's callback in pendingCallbacks and
 * starts a download. When the downloader reports a key, onDownloadFinished dispatches the stored
 * callbacks with the file or null. While the app is in the background, runDownloadQueue starts one
 * pending download at a time, and each finished download starts the next.
 */
package com.zalnera.base.resx

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.tree.ITree
import java.io.File
import java.lang.ref.SoftReference
import java.util.Collections

object PPResxManager {

    private val model: PPResxModel by lazy { PPResxModel() }
    private val svgaPlayer: SvgaPlayer by lazy { SvgaPlayer() }
    /**
     * Set once runDownloadQueue finds nothing left to download; after that startDownloadQueue does
     * nothing, and no shown code resets it.
     */
    private var queueFinished = false
    /**
     * Starts true, so no background queue runs until the first onAppBackground.
     */
    private var isForeground = true
    /**
     * Keyed by resource key; each list holds callers waiting on that download and is removed just
     * before its results are sent.
     */
    val pendingCallbacks =
        Collections.synchronizedMap(mutableMapOf<String, MutableList<SoftReference<(File?) -> Unit>>>())
    /**
     * Built with onDownloadFinished as its completion hook, so every finished download, successful
     * or not, comes back through this object.
     */
    private val downloader: PPResxDownloader by lazy {
        PPResxDownloader { key, success -> onDownloadFinished(key, success) }
    }

    init {
        // Going to the background starts the queue; coming back only sets isForeground, which
        // stops onDownloadFinished from chaining further queue downloads.
        AppRunStatusListenerDelegate.instance
            .addListener(object : AppRunStatusListenerDelegate.OnRunStatusListener {
                override fun onAppForeground() {
                    MethodTracer.i(52936)
                    isForeground = true
                    MethodTracer.o(52936)

                }

                override fun onAppBackground() {
                    MethodTracer.i(52937)
                    isForeground = false
                    startDownloadQueue()
                    MethodTracer.o(52937)
 
                }
            })
    }


    /**
     * 获取PPResxLog的ITree，用于日志输出
     */
    fun getLogTree(): ITree {
        MethodTracer.i(52960)
        val logTree = Logz.tag("PPResx")
        MethodTracer.o(52960)
        return logTree
    }

    /**
     * Starts at most one download per call: the first cache entry with downloadWay 1 that still
     * needs downloading, skipping null and other ways. Example: entries A (way 1, present), B (way
     * 2), C (way 1, missing) start C and return; a later pass where no way-1 entry needs
     * downloading sets queueFinished.
     */
    private fun runDownloadQueue() {
        // 遍历缓存列表，检查是否需要下载
        MethodTracer.i(52970)
        for (resx in model.cacheList) {
            if (resx.downloadWay != null) {
                if (resx.downloadWay == 1) {
                    if (downloader.needDownload(resx)) {
                        downloader.startDownload(resx)
                        MethodTracer.o(52970)
                        return
                    }
                }
            }
        }
        queueFinished = true
        MethodTracer.o(52970)
    }

    /**
     * Runs on the task executor after queryResource; it locks the key string, which
     * dispatchDownloadResult also locks, so registering and dispatching for that key do not
     * interleave.
     */
    private fun resolveDownload(
        key: String,
        onResult: (File?) -> Unit,
        currResxBean: PPResxBean?
    ) {
        MethodTracer.i(52968)
        synchronized(key) {
            // Registers only when a download is started, so a local hit reaches the caller once.
            if (currResxBean != null) {
                val localFile = downloader.getLocalFile(currResxBean)
                if (localFile != null) {
                    invokeCallbackAsync(onResult, localFile)
                    PPResxRdsUtil.reportSourceGet(key, 1, model.isLoaded)
                    Logz.tag("PPResx")
                        .i("下载任务重已找到本地资源：$key 文件路径：${localFile.absolutePath}")
                }
                else{
                    // 本地资源不存在，开始下载
                    registerCallback(key, onResult)
                    // The flag is set on the bean before startDownload, so it is already in place
                    // when the downloader receives the bean.
                    currResxBean.needJumpInLine = true
                    downloader.startDownload(currResxBean)
                    PPResxRdsUtil.reportSourceGet(key, 2, model.isLoaded)
                    Logz.tag("PPResx")
                        .i("下载任务开始下载资源：$key 文件路径：${localFile?.absolutePath}")
                }}
              else {
                // A key with no cache entry still gets exactly one null result on the main thread.
                invokeCallbackAsync(onResult, null)
                Logz.tag("PPResx")
                    .i("currResxBean 未命中，跳过此次下载:==> $key")
            }
        }
        MethodTracer.o(52968)
    }

    /**
     * A null callback, such as a cleared soft reference, is skipped silently, while a null file is
     * passed on to the caller.
     */
    private fun invokeCallback(
        onResult: ((File?) -> Unit)?,
        localFile: File?
    ) {
        MethodTracer.i(52971)
        if (onResult != null) {
            onResult(localFile)
        }
        MethodTracer.o(52971)
    }

    private fun onDownloadFinished(key: String?, success: Boolean) {
        MethodTracer.i(52962)
        // With no waiting caller, the key is only taken off the downloading set here, on the
        // calling thread, under the downloader's lock but without the per-key lock.
        if (EmptyUtils.isNotEmpty(key) && pendingCallbacks.containsKey(key)) {
            // Dispatch moves to the task executor, where the key lock is taken, so this thread
            // never waits on a resolveDownload holding that key.
            MyTaskExecutor.execute { dispatchDownloadResult(key, success) }
        } else {
            synchronized(downloader) { downloader.downloadingTags.remove(key) }
        }
        // Each finished download in the background asks for the next queue item, which is what
        // keeps runDownloadQueue going one download after another.
        if (!isForeground) startDownloadQueue()
        MethodTracer.o(52962)
    }

    private fun notifyDownloadFailed(key: String) {
        MethodTracer.i(52964)
        // The list is removed before callbacks run, so a caller registering after this point
        // starts a new list instead of being dropped.
        pendingCallbacks.remove(key)?.forEach { softRef ->
            invokeCallbackAsync(softRef.get(), null)
        }
        MethodTracer.o(52964)
    }

    private fun notifyDownloadSucceeded(key: String) {
        MethodTracer.i(52963)
        pendingCallbacks.remove(key)?.forEach { softRef ->
            val f = findLocalFile(key)
            invokeCallbackAsync(softRef.get(), f)
        }
        MethodTracer.o(52963)
    }

    private fun dispatchDownloadResult(key: String?, success: Boolean) {
        MethodTracer.i(52969)
        synchronized(key!!) {
            // Clearing the tag and notifying both happen under the key lock, so a resolveDownload
            // for this key waits until the list is gone and the tag is cleared.
            synchronized(downloader) { downloader.downloadingTags.remove(key) }
            if (success) notifyDownloadSucceeded(key) else notifyDownloadFailed(key)
        }
        MethodTracer.o(52969)
    }

    fun clearModelCache() {
        // Calls model.startRequest; queryResource runs this before every scan of the cache list.
        MethodTracer.i(52949)
        model.startRequest()
        MethodTracer.o(52949)
    }

    fun isResxAvailable(resxBean: PPResxBean): Boolean {
        MethodTracer.i(52957)
        val available = !downloader.needDownload(resxBean)
        if (available) {
            // When the resource is available, any waiting callbacks are fired; they get
            // the result of findLocalFile.
            if (pendingCallbacks.isNotEmpty() && pendingCallbacks.containsKey(resxBean.resourceKey)
            ) {
                notifyDownloadSucceeded(resxBean.resourceKey)
            }
        }
        MethodTracer.o(52957)
        return available
    }

    /**
     * Hands every cache entry to startDownloadIfNeeded, leaving the choice to the downloader;
     * unlike runDownloadQueue, downloadWay is not checked.
     */
    fun enqueueAllDownloads() {
        MethodTracer.i(52959)
        for (resx in model.cacheList) {
             enqueueDownload(resx)
        }
        MethodTracer.o(52959)
    }

    fun enqueueDownload(resx: PPResxBean) {
        MethodTracer.i(52958)
        downloader.startDownloadIfNeeded(resx)
        MethodTracer.o(52958)
    }

    /**
     * Runs the queue pass off the calling thread and does nothing once queueFinished is set.
     */
    private fun startDownloadQueue() {
        MethodTracer.i(52965)
        if(!queueFinished) {
            MyTaskExecutor.execute {
                runDownloadQueue()
            }
        }
        MethodTracer.o(52965)

    }

    /**
     * Checks for a local file again before storing, so a file that appeared since the caller's
     * check is delivered at once. Callbacks are held softly, so one reachable only from here may
     * be collected and then gets no result.
     */
    private fun registerCallback(key: String, onResult: (File?) -> Unit) {
        MethodTracer.i(52961)
        val f = findLocalFile(key)
        if (f != null) {
            invokeCallbackAsync(onResult, f)
            MethodTracer.o(52961)
            return
        }
        val callback = SoftReference(onResult)
        // Locking the map makes check and add one step, so two callers for the same key share one
        // list instead of one replacing the other.
        synchronized(pendingCallbacks) {
            if (pendingCallbacks.containsKey(key) && pendingCallbacks[key] != null) {
                pendingCallbacks[key]?.add(callback)
            } else {
                pendingCallbacks[key] =  mutableListOf(callback)
            }
        }
        MethodTracer.o(52961)
    }

    /**
     * Uses the first cache entry whose resourceKey matches; returns null when none matches or the
     * downloader has no local file for it.
     */
    private fun findLocalFile(key: String): File? {
        MethodTracer.i(52967)
        var localFile: File? = null
        for (resx in model.cacheList) {
            if (key == resx.resourceKey) {
                localFile = downloader.getLocalFile(resx)
                break
            }
        }
        MethodTracer.o(52967)
        return localFile
    }

    private fun invokeCallbackAsync(
        onResult: ((File?) -> Unit)?,
        localFile: File?
    ) {
        MethodTracer.i(52966)
        // Every result reaches callers on the main thread, whichever thread produced it.
        MyTaskExecutor.postToMain {
            invokeCallback(onResult, localFile)
        }
        MethodTracer.o(52966)
    }

    fun queryResource(key: String, onResult: (File?) -> Unit) {
        MethodTracer.i(52956)
        clearModelCache()
        var currResxBean: PPResxBean? = null
        Logz.tag("PPResx").i("开始遍历查询资源：$key ，资源长度：${model.cacheList.size}")
        for (resx in model.cacheList) {
            if (key == resx.resourceKey) {
                currResxBean = resx
                val localFile = downloader.getLocalFile(resx)
                Logz.tag("PPResx")
                    .i("已命中资源：$key 文件路径：${localFile?.absolutePath}")
                if (localFile != null) {
                    //返现资源已经存在并命中 直接走回调结束
                    invokeCallbackAsync(onResult, localFile)
                    PPResxRdsUtil.reportSourceGet(key, 1, model.isLoaded)
                    Logz.tag("PPResx")
                        .i("已命中资源：$key 停止遍历 文件路径：${localFile.absolutePath}")
                    MethodTracer.o(52956)

                    return
                }
                // Stops at the first match even when its file is missing, so later entries with
                // the same key are never checked.
                break
            }
        }
        Logz.tag("PPResx")
            .i("资源：$key 开始提交下载任务")
        // With no matching entry, currResxBean stays null and resolveDownload reports null.
        MyTaskExecutor.execute {
            // resolveDownload checks the local file again under the key lock before registering,
            // so a file that arrives meanwhile is delivered without a new download.
            resolveDownload(key, onResult, currResxBean)
        }
        MethodTracer.o(52956)

    }

    /**
     * 播放SVGA动画
     * @param svgaImageView SVGA组件
     * @param resxKey 资源标识
     * @param autoPlay 是否自动播放
     */
    fun playSvga(svgaImageView: SVGAImageView, resxKey: String, autoPlay: Boolean) {
        MethodTracer.i(52951)
        // Loading and playback are delegated to the player built on first use.
        svgaPlayer.loadSvga(svgaImageView, resxKey, autoPlay)
        MethodTracer.o(52951)

    }

    /**
     * 播放SVGA动画并设置加载监听器
     * @param loadListener 加载监听器
     */
    fun loadSvga(
        svgaImageView: SVGAImageView,
        resxKey: String,
        loadListener: SvgaPlayer.OnSvgaAnimationLoadListener,
        autoPlay: Boolean = true
    ) {
        MethodTracer.i(52953)
        // Like playSvga, but the caller can follow loading through loadListener, and autoPlay
        // defaults to true.
        svgaPlayer.loadSvgaWithListener(svgaImageView, resxKey, loadListener, autoPlay)
        MethodTracer.o(52953)
    }
}
