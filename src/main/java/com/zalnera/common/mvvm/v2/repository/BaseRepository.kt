package com.zalnera.common.mvvm.v2.repository

/**
 * 基类仓库，用于封装数据操作的基础逻辑。
 */
open class BaseRepository {

}
