/*
 * Singleton with no state, since the private constructor leaves the companion's instance as the
 * only one.
 */
package com.didichuxing.doraemonkit.kit.test

/**
 * 测试功能模块管理器
 */
class DoKitTestManager private constructor() {

    companion object {
        /**
         * Lets Java read DoKitTestManager.instance directly as a static field.
         */
        @JvmField
        val instance = DoKitTestManager()
    }
}
