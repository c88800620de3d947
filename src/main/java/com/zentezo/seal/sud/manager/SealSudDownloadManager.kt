/*
 * Preloads game packages through SudGIP, one request at a time, with ids given as strings and
 * parsed to Long. Any id that fails to parse becomes 0. init must run first, because preDownload
 * needs the stored context. A request sets started, stores the ids and a weak reference to the
 * completion, then counts successes and failures until every id has reported. It then reports the
 * failures and clears the stored state. pauseAll cancels the stored list, and startAllTask
 * re-submits it while forwarding to the earlier callback.
 */
package com.zentezo.seal.sud.manager

import android.content.Context
import com.zentezo.seal.assistant.IDownloadManager
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import tech.renlefen.gip.core.ISudListenerPreloadMGPkg
import tech.renlefen.gip.core.AlraNexStatus
import tech.renlefen.gip.core.SudGIP

object SealSudDownloadManager : IDownloadManager {


    private var gameIds: List<String> = listOf()

    private var started: Boolean = false

    /**
     * Application context, held weakly; it is null until init runs or after it is collected.
     */
    private var appContext: WeakReference<Context> = WeakReference(null)

    /**
     * Held weakly, so once the caller's lambda is collected, startAllTask forwards nothing.
     */
    private var completionCallback: WeakReference<((List<String>, String) -> Unit)?> = WeakReference(null)

    override fun init(context: Context) {
        appContext = WeakReference(context.applicationContext)
    }

    override fun startAllTask() {
        // Ids remain only after pauseAll, since finishPreload clears them. pauseAll also resets
        // started, so the re-submission passes the duplicate check.
        if (gameIds.isNotEmpty()) {
            // Forward to the callback registered before this restart
            val callback = completionCallback
            preDownload(gameIds) { failList, msg ->
                callback.get()?.invoke(failList, msg)
            }
        }
    }

    override fun pauseAll() {//取消预加载
        if (started) {
            // Ids are converted the same way as in preDownload, so the cancel list matches the
            // preloaded list; for example, "abc" becomes 0 in both.
            SudGIP.cancelPreloadMGPkgList(gameIds.map { it.toLongOrNull() ?: 0L })
            started = false
        }
    }

    override fun isStart(): Boolean {
        return started
    }

    override fun preDownload(gameIds: List<String>, completion: (List<String>, String) -> Unit) {
        val tag = "SudMGP_Download"
        if (gameIds.isEmpty()) {
            val msg = "游戏id不能为空"
            logE(tag, msg)
            completion.invoke(listOf(), msg)
            return
        }
        if (this.gameIds.isNotEmpty() && started) {
            val msg = "下载中不能重复预下载 errorCode:183025001"
            logE(tag, msg)
            completion.invoke(listOf(), msg)
            return
        }
        val context = appContext.get()
        if (context == null) {
            val msg = "未初始化下载管理器"
            completion.invoke(listOf(), msg)
            logE(tag, msg)
            return
        }
        started = true

        this.gameIds = gameIds
        completionCallback = WeakReference(completion)

        // These belong to this request only and are shared by all of its listener callbacks.
        val failList: ArrayList<String> = arrayListOf()
        val finishedCount = AtomicInteger()
        logI(tag, "preloadGame gameIds:$gameIds")
        SudGIP.preloadMGPkgList(context, gameIds.map { it.toLongOrNull() ?: 0L }, object : ISudListenerPreloadMGPkg {

            override fun onPreloadStatus(gameId: Long, downloadedSize: Long, totalSize: Long, status: AlraNexStatus?) {

            }

            override fun onPreloadSuccess(gameId: Long) {
                logI(tag, "gameId:$gameId 下载完成")
                // gameIds here is the parameter, not the field, so a later clear does not change
                // the target. With 3 ids, the third report brings the count to 3 and finishes the
                // request once.
                if (finishedCount.incrementAndGet() == gameIds.size) {
                    finishPreload("预下载完成， ${failList.size}个游戏下载失败")
                }
            }

            override fun onPreloadFailure(gameId: Long, code: Int, msg: String?) {
                // Entries are the error message and code, such as "timeout-5", not game ids.
                failList.add("$msg-$code")
                // A failure reported for id 0 ends the whole request. Later increments wrap from
                // Int.MAX_VALUE to negative values, so they never reach the size and finishPreload
                // is not called again.
                if (gameId == 0L) {
                    finishedCount.set(Int.MAX_VALUE)
                    finishPreload("$msg-$code")
                    return
                }
                if (finishedCount.incrementAndGet() == gameIds.size) {
                    finishPreload("预下载完成， ${failList.size}个游戏下载失败")
                }
            }

            // Invokes the completion through this closure's strong reference, not through
            // completionCallback, and then clears the shared ids and callback.
            private fun finishPreload(tip: String) {
                started = false
                completion.invoke(failList, tip)
                logI(tag, tip)
                clearPreDownloadLists()
            }
        })
    }

    override fun clearPreDownloadLists() {
        gameIds = listOf()
        // Drops only the weak reference; a running request still holds its own completion.
        completionCallback.clear()
    }

    override fun clearCaches() {

    }

}
