package com.zalnera.common.mvvm.v2.repository.remote

/**
 * 远程数据源基类，用于管理远程数据的操作。
 */
open class BaseRemoteDataSource{

}
