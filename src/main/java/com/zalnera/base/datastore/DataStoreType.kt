/*
 * Defines the allowed store type codes as an IntDef, so lint flags Int arguments outside 1, 2 and
 * 3.
 */
package com.zalnera.base.datastore

import androidx.annotation.IntDef

/**
 * 多个通用数据存储接口实现定义类型定义
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(DataStoreType.SHARED, DataStoreType.MMKV, DataStoreType.MEMORY)
annotation class DataStoreType {
    companion object {
        const val SHARED = 1
        const val MMKV = 2
        const val MEMORY = 3
    }
}
