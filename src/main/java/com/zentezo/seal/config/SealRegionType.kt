/*
 * Defines a runtime-retained annotation for Int region parameters, with CHINA as 0 and
 * ASIA_PACIFIC as 1.
 */
package com.zentezo.seal.config

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 服务配置区域
 */
@Retention(AnnotationRetention.RUNTIME) // 注解会被编译器写入 class 文件，并保留在运行时
annotation class SealRegionType {
    companion object {
        /**
         * 中国区
         */
        const val CHINA = 0

        /**
         * 亚太区
         */
        const val ASIA_PACIFIC = 1
    }
}
