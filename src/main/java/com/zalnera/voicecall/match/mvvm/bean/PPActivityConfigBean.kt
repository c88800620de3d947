/*
 * Carries activity display config with image and SVGA URLs, action data, and an optional
 * MysteryChargeBean that defaults to null.
 */
package com.zalnera.voicecall.match.mvvm.bean

data class PPActivityConfigBean(
    val isPayUser: Boolean,
    val floatTab: List<String>?,
    val bigImgUrl: String?,
    // svga大图链接地址
    val bigSvgaUrl: String?,
    // svga小图链接地址
    val smallSvgaUrl: String?,
    val extraData: String?,
    val action: String?,
    val mysteryChargeBean: MysteryChargeBean? = null
)
