/*
 * Data class pairing an integer scene mode with a currency icon string, defaulting to 0 and empty.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

data class ExtConfig(var sceneMode: Int = 0, var currencyIcon: String = ""): ISealStruct {
}
