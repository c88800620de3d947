/*
 * Holds an integer amount and an svgaUrl string, both nullable, mutable public fields.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

public data class NewUserRewardInfo public constructor(
    @JvmField public var amount: Int?,
    @JvmField public var svgaUrl: String?
) : Struct
