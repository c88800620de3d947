/*
 * Base for repositories that pair a remote and a local data source type; subclasses supply the
 * remote instance.
 */
package com.zalnera.common.mvvm.v2.repository

import com.zalnera.common.mvvm.v2.repository.local.BaseLocalDataSource
import com.zalnera.common.mvvm.v2.repository.remote.BaseRemoteDataSource

/**
 * 多数据源仓库基类，用于封装来自远程和本地的数据操作。
 */
abstract class BaseMultRepository<R : BaseRemoteDataSource, L : BaseLocalDataSource> :
    BaseRepository() {
    abstract val remoteDataSource: R
}
