/*
 * Holds a single integer deduction type, zero by default.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameRebornAuthInfo: ISealStruct {
    var deductionType: Int = 0
}
