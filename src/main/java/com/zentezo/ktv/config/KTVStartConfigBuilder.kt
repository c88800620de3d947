/*
 * Gathers per-start settings (platform id, token, header, interceptor and five callbacks) into
 * mutable nullable fields, and build() passes them by position into a KTVStartConfiguration. Every
 * field starts as null, so anything not set reaches the configuration as null. The setters may run
 * in any order before build().
 */
package com.zentezo.ktv.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.config.bean.KTVDownloadModel
import com.zentezo.ktv.config.bean.KTVStartConfiguration
import com.zentezo.ktv.lyric.bean.KTVLyricModel

class KTVStartConfigBuilder {
    private var appPlatformId: Long? = null
    private var accessToken: String? = null
    private var header: IHeader? = null
    private var interceptor: ITInterceptor? = null
    private var onSongDownload: ((KTVDownloadModel) -> Unit)? = null
    private var onLyricDownload: ((KTVDownloadModel) -> Unit)? = null
    private var onLyricParseCompletion: ((KTVLyricModel?) -> Unit)? = null
    private var onPlayPosition: ((Long) -> Unit)? = null
    private var onPlayState: ((KTVPlayStateBean) -> Unit)? = null

    /**
     * 构造器
     */
    fun build(): KTVStartConfiguration {
        // The entry and exit tracer calls share one id, so the configuration is first stored in a
        // local and returned only after the exit call.
        MethodTracer.i(44605)
        val configuration = KTVStartConfiguration(
            appPlatformId, accessToken, header, interceptor,
            onSongDownload,
            onLyricDownload,
            onLyricParseCompletion,
            onPlayPosition,
            onPlayState
        )
        MethodTracer.o(44605)
        return configuration
    }

    /**
     * All five callbacks are assigned on every call, so any callback left out here becomes null
     * even if an earlier call had set it.
     */
    fun setCallbacks(
        onSongDownload: ((KTVDownloadModel) -> Unit)? = null,
        onLyricDownload: ((KTVDownloadModel) -> Unit)? = null,
        onLyricParseCompletion: ((KTVLyricModel?) -> Unit)? = null,
        onPlayPosition: ((Long) -> Unit)? = null,
        onPlayState: ((KTVPlayStateBean) -> Unit)? = null
    ) {
        this.onSongDownload = onSongDownload
        this.onLyricDownload = onLyricDownload
        this.onLyricParseCompletion = onLyricParseCompletion
        this.onPlayPosition = onPlayPosition
        this.onPlayState = onPlayState
    }

    fun setAppPlatformId(appPlatformId: Long?) {
        this.appPlatformId = appPlatformId
    }
}
