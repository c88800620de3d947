/*
 * Holds a style type and an optional list of trend entries.
 */
package com.zentezo.zalnera.live.livehome.bean

class LiveHomeTrendRetBean(
    val styleType: Int,
    val trendList: List<LiveHomeTrendBean>?
)
