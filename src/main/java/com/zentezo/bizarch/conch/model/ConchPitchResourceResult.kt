/*
 * Holds the outcome of fetching one pitch resource: the type and download URL are required, the
 * rest are optional, and errorCode defaults to UNDEFINED.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchPitchType

data class ConchPitchResourceResult(
    val type: ConchPitchType,
    val downloadURL: String,
    val filePath: String? = null,
    val pitchData : ConchPitchDataModel? = null,
    val errorCode: ConchErrorCode = ConchErrorCode.UNDEFINED,
    val errorMessage: String? = null
)
