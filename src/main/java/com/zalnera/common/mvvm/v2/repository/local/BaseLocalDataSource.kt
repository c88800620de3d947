package com.zalnera.common.mvvm.v2.repository.local

/**
 * 本地数据源基类，用于管理本地数据的操作。
 */
open class BaseLocalDataSource{

}
