/*
 * One page of friend users, with refresh and last-page flags and a mode value.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus

class TrendFriendsResult(
    val isRefresh: Boolean,
    val isLastPage: Boolean,
    val userList: List<PPUserPlus>,
    val mode: Int
)
