/*
 * Fixed settings: websocket is enabled, racing type is 0, and the tag is "IDL".
 */
@file:JvmName("IDLCommonKt")

package com.zentezo.itnet.lthrift.common

private const val PUBLIC_TAG_IDL = "IDL"

//是否启用websocket
fun isWebsocketEnable(): Boolean = true

fun getRacingType(): Int = 0

fun getTag(): String = PUBLIC_TAG_IDL
