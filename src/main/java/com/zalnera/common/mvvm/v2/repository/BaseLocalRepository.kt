package com.zalnera.common.mvvm.v2.repository

import com.zalnera.common.mvvm.v2.repository.local.BaseLocalDataSource

/**
 * 本地仓库基类，用于封装对本地数据的操作。
 */
abstract class BaseLocalRepository<L : BaseLocalDataSource> : BaseRepository() {

}
