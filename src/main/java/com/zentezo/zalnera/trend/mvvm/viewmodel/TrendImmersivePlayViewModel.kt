/*
 * Keeps up to MAX_CACHE_COUNT video player wrappers in an LruCache keyed by URL, so feed items can
 * be preloaded, played, paused and queried by URL. attach must supply a Context first, because
 * preparePlay and startPlay return without doing anything while it is null. When the cache is
 * full, both of those methods release and remove the least recently used player before creating a
 * new one. detach releases every cached player, empties the cache and drops the Context, and
 * onCleared calls it. Query methods fall back to false or 0 for URLs that are not cached.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import android.content.Context
import android.util.LruCache
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.manager.TxVodPlayerWrapper
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 沉浸式播放viewModel
 *
 */
class TrendImmersivePlayViewModel : BaseV2ViewModel() {
    companion object {
        private const val MAX_CACHE_COUNT = 10
    }
    private var context: Context? = null
    private var currentUrl: String = ""
    /**
     * Created on the first getPlayerCaches call; each get on it also marks that URL as most
     * recently used.
     */
    private val playerCaches: Lazy<LruCache<String, TxVodPlayerWrapper>> =
        lazy { LruCache<String, TxVodPlayerWrapper>(MAX_CACHE_COUNT) }

    private fun getPlayerCaches(): LruCache<String, TxVodPlayerWrapper> {
        MethodTracer.i(36863)
        // apply lets the tracer exit run after the cache value has been obtained.
        return playerCaches.value.apply {
            MethodTracer.o(36863)
        }
    }

    fun attach(context: Context) {
        MethodTracer.i(36864)
        this.context = context
        MethodTracer.o(36864)
    }

    fun detach() {
        MethodTracer.i(36879)
        // Iterates a snapshot copy and releases each player before evictAll, because evictAll only
        // drops the entries.
        getPlayerCaches().snapshot()?.forEach {
            it.value?.release3()
        }
        getPlayerCaches().evictAll()
        this.context = null
        MethodTracer.o(36879)
    }

    fun preparePlay(url: String) {
        MethodTracer.i(36865)
        // MethodTracer.o returns Unit, so this both closes the trace and exits when there is no
        // Context.
        context ?: return MethodTracer.o(36865)
        val player = getPlayerCaches().get(url)
        if (player != null) {
            player.playUrl(url)
        } else {
            //检测缓存是否超出限制
            if (getPlayerCaches().size() >= MAX_CACHE_COUNT) {
                getPlayerCaches().snapshot()?.let { snapshot ->
                    snapshot.keys?.firstOrNull()?.let {
                        snapshot[it]?.release3()
                        getPlayerCaches().remove(it)
                    }
                }
            }
            val newPlayer = TxVodPlayerWrapper(context!!)
            newPlayer.playUrl(url)
            getPlayerCaches().put(url, newPlayer)
        }
        MethodTracer.o(36865)
    }

    fun startPlay(
        url: String,
        videoView: TXCloudVideoView? = null,
        playStateListener: ((state: Int) -> Unit)? = null
    ) {
        MethodTracer.i(36866)
        context ?: return MethodTracer.o(36866)
        this.currentUrl = url
        val player = getPlayerCaches().get(url)
        // Others are paused only when the target is missing or idle; each get in the loop also
        // refreshes that entry's recency.
        if (player == null || !player.isPlaying2()) {
            //暂停缓存里正在播放的视频
            getPlayerCaches().snapshot()?.keys?.forEach {
                getPlayerCaches().get(it)?.pause3()
            }
        }
        if (player != null) {
            // Replaces any earlier listener, so only the latest caller receives state events.
            player.setEventListener(playStateListener)
            player.startVodPlay(url, videoView)
        } else {
            //检测缓存是否超出限制
            if (getPlayerCaches().size() >= MAX_CACHE_COUNT) {
                getPlayerCaches().snapshot()?.let { snapshot ->
                    snapshot.keys?.firstOrNull()?.let {
                        snapshot[it]?.release3()
                        getPlayerCaches().remove(it)
                    }
                }
            }
            val newPlayer = TxVodPlayerWrapper(context!!)
            newPlayer.setEventListener(playStateListener)
            newPlayer.startVodPlay(url, videoView)
            getPlayerCaches().put(url, newPlayer)
        }
        MethodTracer.o(36866)
    }

    fun pause(url: String) {
        MethodTracer.i(36868)
        getPlayerCaches().get(url)?.pause3()
        MethodTracer.o(36868)
    }

    fun resume(url: String) {
        MethodTracer.i(36869)
        getPlayerCaches().get(url)?.resume3()
        MethodTracer.o(36869)
    }

    fun setRate(url: String, rate: Float) {
        MethodTracer.i(36870)
        getPlayerCaches().get(url)?.setRate2(rate)
        MethodTracer.o(36870)
    }

    fun seek(url: String, time: Float) {
        MethodTracer.i(36871)
        getPlayerCaches().get(url)?.seek2(time)
        MethodTracer.o(36871)
    }

    fun stopPlay(url: String) {
        MethodTracer.i(36872)
        // Releases the player but leaves its entry in the cache under url.
        getPlayerCaches().get(url)?.release3()
        MethodTracer.o(36872)
    }

    fun isPlaying(url: String): Boolean {
        MethodTracer.i(36873)
        val isPlaying =  getPlayerCaches().get(url)?.isPlaying2() ?: false
        MethodTracer.o(36873)
        return isPlaying
    }

    fun getDuration(url: String): Float {
        MethodTracer.i(36874)
        val duration = getPlayerCaches().get(url)?.getDuration2() ?: 0f
        MethodTracer.o(36874)
        return duration
    }

    fun getWidth(url: String): Int {
        MethodTracer.i(36875)
        val width = getPlayerCaches().get(url)?.getVideoWidth() ?: 0
        MethodTracer.o(36875)
        return width
    }

    fun getHeight(url: String): Int {
        MethodTracer.i(36876)
        val height = getPlayerCaches().get(url)?.getVideoHeight() ?: 0
        MethodTracer.o(36876)
        return height
    }

    fun setProgressListener(url: String, progressListener: ((progress: Int, duration: Int) -> Unit)?) {
        MethodTracer.i(36877)
        getPlayerCaches().get(url)?.setProgressListener(progressListener)
        MethodTracer.o(36877)
    }

    /**
     * Releases all players when the ViewModel is cleared, even if detach was never called.
     */
    override fun onCleared() {
        MethodTracer.i(36878)
        super.onCleared()
        detach()
        MethodTracer.o(36878)
    }
}
