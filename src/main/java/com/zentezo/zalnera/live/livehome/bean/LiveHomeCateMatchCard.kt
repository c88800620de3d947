/*
 * Plain data for one category match card, with a type that defaults to 0.
 */
package com.zentezo.zalnera.live.livehome.bean

class LiveHomeCateMatchCard(
    val cateId: String?,
    val title: String?,
    val bgImgUrl: String?,
    val iconUrl: String?,
    val onLineCount: Int?,
    val type:Int = 0,
)
