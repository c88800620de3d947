/*
 * Hands out one shared set of named loggers for the common module. The companion builds the single
 * provider on the first get() call. Each logger property reads its own Lazy holder, so a logger is
 * constructed only when first read, and the same object is returned after that. All but one
 * property are BasicLogImpl instances that differ only in their tag string; doreLog comes from
 * PPDoreLogServiceProvider instead.
 */
package com.zalnera.common.log

import com.zalnera.dore.PPDoreLogServiceProvider

class PPCommonLogServiceProvider {

    companion object {
        // 设计模式:使用单例模式
        private val instance by lazy { PPCommonLogServiceProvider() }

        /**
         * Returns the instance made by the companion's lazy, whose default synchronized mode means
         * concurrent first calls still share one object.
         */
        @JvmStatic
        fun get(): PPCommonLogServiceProvider {
            return instance
        }
    }

    private val doreLogLazy = lazy { PPDoreLogServiceProvider() }
    val doreLog: PPDoreLogServiceProvider
        get() {
            return doreLogLazy.value
        }

    /**
     * Every BasicLogImpl here gets the same second argument, true, and only the tag changes, so a
     * new logger can follow this pattern with its own tag.
     */
    private val netLogLazy = lazy { BasicLogImpl("tag_common_net", true) }
    val netLog: BasicLogImpl
        get() {
            return netLogLazy.value
        }

    private val commonJSBLazy = lazy { BasicLogImpl("tag_common_jsb", true) }
    val commonJSB: BasicLogImpl
        get() {
            return commonJSBLazy.value
        }

    private val commonEmojiLazy = lazy { BasicLogImpl("tag_common_emoji", true) }
    val commonEmoji: BasicLogImpl
        get() {
            return commonEmojiLazy.value
        }

    private val netUploadLogLazy = lazy { BasicLogImpl("tag_common_net_roma_upload", true) }
    val netUploadLog: BasicLogImpl
        get() {
            return netUploadLogLazy.value
        }

    private val loginLazy = lazy { BasicLogImpl("tag_common_login", true) }
    val login: BasicLogImpl
        get() {
            return loginLazy.value
        }

    private val commonNetPushLazy = lazy { BasicLogImpl("tag_common_net_push_tag", true) }
    val commonNetPush: BasicLogImpl
        get() {
            return commonNetPushLazy.value
        }

    private val marketScoreLazy = lazy { BasicLogImpl("tag_common_app_market", true) }
    val marketScore: BasicLogImpl
        get() {
            return marketScoreLazy.value
        }

    private val developManagerLazy = lazy { BasicLogImpl("tag_common_develop_manager", true) }
    val developManager: BasicLogImpl
        get() {
            return developManagerLazy.value
        }

    // 扫描模块的log
    private val musicScanLazy = lazy { BasicLogImpl("tag_common_music_scan", true) }
    val musicScan: BasicLogImpl
        get() {
            return musicScanLazy.value
        }

    // 飘屏模块的log
    private val floatScreenLazy = lazy { BasicLogImpl("tag_common_float_screen", true) }
    val floatScreen: BasicLogImpl
        get() {
            return floatScreenLazy.value
        }

    // 公共模块的log
    private val commonLazy = lazy { BasicLogImpl("tag_common", true) }
    /**
     * Its tag is the bare prefix that every other tag in this class extends.
     */
    val common: BasicLogImpl
        get() {
            return commonLazy.value
        }
}
