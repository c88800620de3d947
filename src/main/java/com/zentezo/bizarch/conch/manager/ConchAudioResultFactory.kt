/*
 * Builds a failed ConchAudioResourceResult for an error code, taking the song ID from the request
 * parameters and the accompaniment URL and encryption mode from the play info when present.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 音频结果工厂：根据错误码生成失败场景下的 [ConchAudioResourceResult]。
 */
internal object ConchAudioResultFactory {

    operator fun invoke(
        context: ConchSongResourceContext,
        errorCode: ConchErrorCode,
        debugInfo: String?
    ): ConchAudioResourceResult {
        MethodTracer.i(67462)
        val param = context.param
        val playInfo = context.songPlayInfo
        val songId = param.songID
        // Empty when the play info or its accompaniment info is missing.
        val originUrl = playInfo?.accompPlayInfo?.downloadURL.orEmpty()
        // For example, debugInfo "timeout" appends ": timeout" to the code's message; a null
        // debugInfo leaves the message alone.
        val rawMessage = buildString {
            append(ConchErrorCode.getErrorMessage(errorCode))
            debugInfo?.let { append(": $it") }
        }
        // Falls back to NORMAL when no accompaniment mode is available.
        val encryptionMode =
            playInfo?.accompPlayInfo?.encryptionMode ?: ConchAudioEncryptionMode.NORMAL
        return ConchAudioResourceResult(
            songID = songId,
            originCdnUrl = originUrl,
            rawMessage = rawMessage,
            errorCode = errorCode,
            songPlayEncryptType = encryptionMode
        ).also {
            MethodTracer.o(67462)
        }
    }
}
