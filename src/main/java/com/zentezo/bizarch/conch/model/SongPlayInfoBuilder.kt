/*
 * Converts a song play-info response, either the protocol response or the shared SongPlayInfo
 * bean, into a ConchSongPlayInfo. A caller runs one of the from overloads, may call applyPitch,
 * then calls build, which copies the builder's current fields into the result. Every resource URL
 * that gets stored passes through appendSongID, which tags it with the request's songID. Fields
 * are never reset, so a second from call only replaces what it sets and leaves the rest.
 */
package com.zentezo.bizarch.conch.model

import android.net.Uri

import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.bean.SongPlayInfo

/**
 * [ConchSongPlayInfo] 构建器，把协议层响应转换为产品级 Conch 资源结构。
 *
 * 构建过程中会为资源地址补齐 `songID` 查询参数，并映射伴奏、歌词和音高类型。
 *
 * @param param 本次请求参数，其 songID 会追加到资源 URL 中。
 */
class SongPlayInfoBuilder(private val param: ConchSongResourceParam) {
    private var validationCode: String = ""
    /**
     * Stays null until a from call sets it; build passes null through unchanged.
     */
    private var accompPlayInfo: ConchAccompPlayInfo? = null
    private var lyricPlayInfo: ConchLyricPlayInfo? = null
    private var pitchPlayInfo: ConchPitchPlayInfo? = null
    private var songName: String? = null

    /**
     * 为资源 URL 追加 `songID` 查询参数。
     * @param url 资源 URL。
     * @return 追加 `songID` 后的 URL。
     */
    private fun appendSongID(url: String): String {
        // Every exit, including the early return in applyPitch, pairs MethodTracer.i with
        // MethodTracer.o under the same number.
        MethodTracer.i(84091)
        val appendQueryParameter = Uri.parse(url).buildUpon()
            .appendQueryParameter("songID", param.songID)
            .build()
            .toString()
        MethodTracer.o(84091)
        return appendQueryParameter
    }

    /**
     * 将协议层歌词类型转换为产品层 [ConchLyricType]。
     * @param type 协议层歌词类型。
     * @return 产品层 [ConchLyricType]。
     */
    private fun getLyricType(type: String?): ConchLyricType {
        MethodTracer.i(84093)
        // Uppercasing makes the match case-insensitive, so "lrc" maps to LRC, while null or any
        // unlisted value maps to UNKNOWN.
        val lyricType = when (type?.uppercase()) {
            "LRC" -> ConchLyricType.LRC
            "QRC" -> ConchLyricType.QRC
            "TXT" -> ConchLyricType.TXT
            else -> ConchLyricType.UNKNOWN
        }
        MethodTracer.o(84093)
        return lyricType
    }

    /**
     * 为产品层歌曲播放信息应用音高资源。
     *
     * @param pitchFileType 产品层音高文件类型值。
     * @param pitchUrl 产品层音高资源 URL。
     * @return 当前构建器实例。
     */
    fun applyPitch(
        pitchFileType: String?,
        pitchUrl: String?,
    ): SongPlayInfoBuilder {
        MethodTracer.i(84090)
        // A null or blank URL returns early and keeps any pitchPlayInfo set earlier.
        val resolvedPitchUrl = pitchUrl?.takeIf { it.isNotBlank() } ?: run {
            MethodTracer.o(84090)
            return this
        }
        // Unlike the lyric mapping, this match is case-sensitive, so "note" maps to UNKNOWN.
        val pitchType = when (pitchFileType) {
            "NOTE" -> ConchPitchType.NOTE
            "JSON" -> ConchPitchType.JSON
            else -> ConchPitchType.UNKNOWN
        }
        pitchPlayInfo = ConchPitchPlayInfo(
            type = pitchType,
            downloadURL = appendSongID(resolvedPitchUrl),
        )
        MethodTracer.o(84090)
        return this
    }

    /**
     * 构建产品级歌曲播放信息。
     */
    fun build(): ConchSongPlayInfo {
        MethodTracer.i(84092)
        val info = ConchSongPlayInfo(
            validationCode = validationCode,
            songName = songName,
            accompPlayInfo = accompPlayInfo,
            lyricPlayInfo = lyricPlayInfo,
            pitchPlayInfo = pitchPlayInfo,
        )
        MethodTracer.o(84092)
        return info
    }

    /**
     * 从协议层响应构建产品级歌曲播放信息。
     *
     * @param response 协议层响应。
     * @return 当前构建器实例。
     */
    fun from(response: ResponseGetSongPlayInfo): SongPlayInfoBuilder {
        MethodTracer.i(84088)
        validationCode = response.versionCode.orEmpty()
        // An accompaniment entry is always created, even without a usable URL. Its downloadURL is
        // the first non-blank entry, so [null, "", "u"] gives "u?songID=…", and a null or
        // all-blank list gives null.
        accompPlayInfo = ConchAccompPlayInfo(
            downloadURL = response.playUrlList
                ?.firstOrNull { !it.url.isNullOrBlank() }
                ?.url
                ?.let { appendSongID(it) },
            sid = response.sid,
            ticket = response.ticket,
            encryptionMode = ConchAudioEncryptionMode.fromServerResourceType(response.resourceType),
        )
        songName = response.songName
        // A missing lyric or a blank lyric URL leaves lyricPlayInfo unchanged.
        response.lyric?.let { lyric ->
            val url = lyric.url?.takeIf { it.isNotBlank() } ?: return@let
            lyricPlayInfo = ConchLyricPlayInfo(
                type = getLyricType(lyric.type),
                downloadURL = appendSongID(url),
            )
        }
        // A null pitchType counts as false, so pitch is applied only when the flag is explicitly
        // true.
        if (response.pitchType == true) {
            applyPitch(response.pitchFileType, response.pitchUrl)
        }
        MethodTracer.o(84088)
        return this
    }

    /**
     * 从共享结构的 [SongPlayInfo] 构建产品级歌曲播放信息。
     *
     * @param response 歌曲播放信息。
     * @return 当前构建器实例。
     */
    fun from(response: SongPlayInfo): SongPlayInfoBuilder {
        MethodTracer.i(84089)
        validationCode = response.versionCode.orEmpty()
        // This overload maps the shared bean the same way the protocol-response overload does.
        accompPlayInfo = ConchAccompPlayInfo(
            downloadURL = response.playUrlList
                ?.firstOrNull { !it.url.isNullOrBlank() }
                ?.url
                ?.let(::appendSongID),
            sid = response.sid,
            ticket = response.ticket,
            encryptionMode = ConchAudioEncryptionMode.fromServerResourceType(response.resourceType),
        )
        songName = response.songName
        response.lyric?.let { lyric ->
            val url = lyric.url?.takeIf { it.isNotBlank() } ?: return@let
            lyricPlayInfo = ConchLyricPlayInfo(
                type = getLyricType(lyric.type),
                downloadURL = appendSongID(url),
            )
        }
        if (response.pitchType == true) {
            applyPitch(response.pitchFileType, response.pitchUrl)
        }
        MethodTracer.o(84089)
        return this
    }
}
