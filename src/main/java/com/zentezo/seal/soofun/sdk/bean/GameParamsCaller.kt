/*
 * Generic wrapper pairing an integer type with optional params of any type.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameParamsCaller<T>(var type: Int, var params: T? = null): ISealStruct
