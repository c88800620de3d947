package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.conch.model.ConchPitchDataModel

/**
 * segment 级 pitch 元信息。
 *
 * 包含 songID / segmentID + 对应的 ConchPitchDataModel。
 */
data class DolphinRoundPitchModel(
    val songID: String = "",
    val segmentID: String = "",
    val pitchData: ConchPitchDataModel? = null,
)
