/*
 * Holds accompaniment playback input: download URL, song id and ticket, each nullable, plus an
 * encryption mode that defaults to NORMAL.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode

data class ConchAccompPlayInfo(
    val downloadURL: String? = null, // 伴奏下载地址
    val sid: String? = null,         // 歌曲标识
    val ticket: String? = null,      // 加密票据
    val encryptionMode: ConchAudioEncryptionMode = ConchAudioEncryptionMode.NORMAL // 加密模式
)
