/*
 * Read-only match card; every field is nullable except type, which defaults to 0.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

class LiveHomeCateMatchCard(
    val cateId: String?, // 赛事板块id
    val title: String?,  //赛事标题
    val bgImgUrl: String? ,// 背景图url
    val iconUrl: String? ,// 图标url
    val onLineCount: Int?,
    val type: Int = 0,
)
