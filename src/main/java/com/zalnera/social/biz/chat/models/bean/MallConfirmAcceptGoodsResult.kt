/*
 * Immutable result holding a start time, an end time and an integer state.
 */
package com.zalnera.social.biz.chat.models.bean

data class MallConfirmAcceptGoodsResult(val startTime: Long, val endTime: Long, val state: Int)
