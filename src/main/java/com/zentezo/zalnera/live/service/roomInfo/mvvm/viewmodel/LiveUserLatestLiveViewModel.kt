/*
 * Requests a user's latest live from the repository, writes the response into local caches inside
 * one SQLite transaction, and then hands the built response to the UI. Both request methods follow
 * the same path: they may clear the stored performance id first, then call fetch(), show any
 * prompt, cache on the IO dispatcher and switch to Main to deliver. One method publishes through
 * LiveData, and the other uses a caller-supplied callback.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInfo.mvvm.repository.LiveUserLatestLiveRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveUserLatestLiveViewModel : BaseV2ViewModel() {

    private val repository by lazy {
        LiveUserLatestLiveRepository()
    }

    /**
     * Written only when the response's userId still equals the player's host id, so observers
     * never get a response for a different user.
     */
    private val latestLive = MutableLiveData<LZLiveBusinessPtlbuf.ResponseUserLatestLive>()

    private fun cacheLatestLiveResponse(
        resp: LZLiveBusinessPtlbuf.ResponseUserLatestLive.Builder,
        userId: Long
    ) {
        val sqlCache = SqliteDB.getInstance().beginTransaction()
        if (resp.hasPerformanceId()) {
            PerformanceIdStorage.getInstance().savePerformanceId(userId, 4613L, resp.performanceId, 0, 0)
        }
        // The old user-live entry is removed before any write, so a response without a live leaves
        // no user live cached for this userId.
        LiveCache.getInstance().removeUserLive(userId)

        if (resp.hasLive()) {
            LiveCache.getInstance().putProtoLive(resp.getLive())
            // The live is stored under userId only when it carries an id; a live without one still
            // goes through putProtoLive().
            if (resp.getLive() != null && resp.getLive().hasId()) {
                LiveCache.getInstance().putUserLive(userId, resp.live)
            }
        }
        // Every cache write above sits between beginTransaction() and this setTransactionSuccessful()/endTransaction() pair on the same handle, so
        // new writes belong before this line.
        SqliteDB.getInstance().setTransactionSuccessful(sqlCache)
        SqliteDB.getInstance().endTransaction(sqlCache)
    }

    fun getLatestLive(): LiveData<LZLiveBusinessPtlbuf.ResponseUserLatestLive> = latestLive

    fun requestUserLatestLive(
        userId: Long,
        performanceId: String,
    ) {
        var performanceId = performanceId
        // The !! means getValue(userId) must not return null here; a null result throws before any
        // request is made.
        val contributorId = LiveCache.getInstance().getValue(userId)!!
        // A positive cached value, for example 5, clears the stored performance id and sends "" in
        // place of the caller's performanceId. A value of 0 or less sends the caller's value
        // unchanged.
        if (contributorId > 0L) {
            PerformanceIdStorage.getInstance().savePerformanceId(userId, 4613L, null, 0, 0)
            performanceId = ""
        }

        fetch(
            block = repository.requestUserLatestLive(
                userId,
                performanceId,
                0
            ),
            success = { resp ->
                if (resp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(resp.getPrompt())
                }

                withContext(Dispatchers.IO) {
                    // Caching finishes on IO before the Main switch, so the cache already holds
                    // this response when latestLive changes.
                    cacheLatestLiveResponse(resp, userId)
                    withContext(Dispatchers.Main) {
                        if (userId != LivePlayerHelper.getInstance().getHostId()) {
                            return@withContext  //如果切换频道 则不进行处理
                        }
                        latestLive.postValue(resp.build())
                    }
                }
            }
        )
    }

    /**
     * Same flow as requestUserLatestLive, but there is no host-id check, so the callback runs for
     * every successful response.
     */
    fun requestUserLatestLiveWithCallback(
        userId: Long,
        performanceId: String,
        callback: (LZLiveBusinessPtlbuf.ResponseUserLatestLive) -> Unit
    ) {
        var performanceId = performanceId
        val contributorId = LiveCache.getInstance().getValue(userId)!!
        if (contributorId > 0L) {
            PerformanceIdStorage.getInstance().savePerformanceId(userId, 4613L, null, 0, 0)
            performanceId = ""
        }

        fetch(
            block = repository.requestUserLatestLive(
                userId,
                performanceId,
                0
            ),
            success = { resp ->
                if (resp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(resp.getPrompt())
                }

                withContext(Dispatchers.IO) {
                    cacheLatestLiveResponse(resp, userId)
                    withContext(Dispatchers.Main){
                        // The callback runs on the Main dispatcher, after the response has been
                        // written to the cache.
                        callback(resp.build())
                    }
                }
            }
        )
    }
}
