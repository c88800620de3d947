/*
 * Pairs a pitch type with the URL its data downloads from.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchPitchType

data class ConchPitchPlayInfo(
    /**
     * 音高类型
     */
    val type: ConchPitchType,
    /**
     * 下载地址
     */
    val downloadURL: String,
)
