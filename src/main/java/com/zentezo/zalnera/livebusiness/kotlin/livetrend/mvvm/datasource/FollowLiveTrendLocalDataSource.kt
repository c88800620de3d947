package com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.datasource

import com.zalnera.common.mvvm.v2.repository.local.BaseLocalDataSource

/**
 *@ClassName FollowLiveTrendLocalDataSource
 *@Description 最热频道本地数据获取类
 */
class FollowLiveTrendLocalDataSource : BaseLocalDataSource()
