/*
 * Holds one user setting as a key and value, built either from plain strings or from the protobuf
 * setting message.
 */
package com.zalnera.common.manager.setting

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.zalnera.ZalneRaBusiness

@StabilityInferred(parameters = 0)
class PPUserSetting {
    private var key = ""
    private var value = ""

    constructor(key: String, value: String) {
        this.key = key
        this.value = value
    }

    constructor(setting: ZalneRaBusiness.structPPUserSetting) {
        // Only fields that the message reports as set are copied; a missing key or value keeps its
        // empty default.
        if (setting.hasKey()) {
            key = setting.key
        }
        if (setting.hasValue()) {
            value = setting.value
        }
    }
}
