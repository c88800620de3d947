/*
 * Holds one live-room search result as nullable, mutable fields; @JvmField exposes each one to
 * Java as a public field with no getter or setter.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.home.model.structFootnote

import kotlin.jvm.JvmField

/**
 * There are no default values, so every argument must be passed, even when it is null.
 */
data class LiveSearchCard(
    @JvmField
    var liveId: Long?,
    @JvmField
    var njId: Long?,
    @JvmField
    var title: String?,
    @JvmField
    var introduction: String?,
    @JvmField
    var image: String?,
    @JvmField
    var followed: Boolean?,
    @JvmField
    var heat: Int?,
    @JvmField
    var footnote: structFootnote?,
    @JvmField
    var liveState: Int?,
    @JvmField
    var reportJson: String?,
) : Struct
