/*
 * Carries the text, jump action and display flags of one play card as a mutable Struct record of
 * nullable fields.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * The Boolean flags are nullable, so null stays distinct from false.
 */
data class PlayCardInfo(
    @JvmField
    var title: String?,
    @JvmField
    var subTitle: String?,
    @JvmField
    var content01: String?,
    @JvmField
    var content02: String?,
    @JvmField
    var buttonText: String?,
    @JvmField
    var jumpAction: String?,
    @JvmField
    var discountImage: String?,
    @JvmField
    var showEffectiveIcon: Boolean?,
    @JvmField
    var showLightEffect: Boolean?
) : Struct
