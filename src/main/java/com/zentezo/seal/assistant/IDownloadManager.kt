/*
 * Contract for a game-package downloader: set it up with a context, start or pause it,
 * pre-download ids with a completion, and clear its state.
 */
package com.zentezo.seal.assistant

import android.content.Context

interface IDownloadManager {

    fun init(context: Context)

    fun startAllTask()

    fun pauseAll()

    fun isStart(): Boolean

    fun preDownload(gameIds: List<String>, completion: (List<String>, String) -> Unit)

    fun clearPreDownloadLists()

    fun clearCaches()
}
