/*
 * Holds optional start settings: a live id, smId, request header and interceptor, plus listeners
 * for download state, lyric parsing, play position and play state.
 */
package com.zentezo.ktv.config.bean

import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel

/**
 * Every field is nullable and defaults to null, so KTVStartConfiguration() alone is valid, and
 * each listener must be called null-safely, e.g. onPlayState?.invoke(state).
 */
data class KTVStartConfiguration(
    val liveId : Long? = null,
    val smId : String? = null,
    val header: IHeader? = null,                // 请求头
    val interceptor: ITInterceptor? = null,     // 拦截器
    val onSongDownload: ((KTVDownloadModel) -> Unit)? = null, // 歌曲下载中、下载成功、下载失败
    val onLyricDownload: ((KTVDownloadModel) -> Unit)? = null, // 歌词下载中、下载成功、下载失败
    val onLyricParseCompletion : ( (lyric: KTVLyricModel?)-> Unit)?=null,  //歌词解析成功
    val onPlayPosition: ((position : Long) -> Unit)? = null, // 歌曲当前播放时间
    val onPlayState: ((stateModel : KTVPlayStateBean) -> Unit)? = null // 当前播放状态
)
