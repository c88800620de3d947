package com.zalnera.common.mvvm.v2.repository

import com.zalnera.common.mvvm.v2.repository.remote.BaseRemoteDataSource

/**
 * 远程仓库基类，用于封装对远程数据源的操作。
 */
abstract class BaseRemoteRepository<R : BaseRemoteDataSource> : BaseRepository() {


}
