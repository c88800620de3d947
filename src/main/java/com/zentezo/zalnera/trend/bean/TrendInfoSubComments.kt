package com.zentezo.zalnera.trend.bean

/**
 * 评论的二级列表，
 */

data class TrendInfoSubComments(var isLastPage: Boolean, var subCommentList: MutableList<TrendComment>)
