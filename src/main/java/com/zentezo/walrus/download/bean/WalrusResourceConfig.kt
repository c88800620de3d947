/*
 * Holds resource-loading settings and resolves where each kind of resource is cached on disk.
 * Every per-type directory getter returns an override when one is set and not blank, and otherwise
 * a subdirectory of a lazily computed root under the app cache dir (snapshots use the files dir).
 * The request-based helpers prefer a request's own non-empty localPath over these directories.
 * setCachePath sends each type to its setter, and some setters also pass the new path to
 * DownloadQueue. WalrusContext must already supply a context when a root path is first read.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.walrus.common.WalrusContext
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
/**
 * 资源加载配置
 */
class WalrusResourceConfig : ResourceConfig {

    private val TAG = "WalrusResourceConfig"

    /**
     * 是否自动清理过期缓存
     */
    @Deprecated("自动清理缓存已弃用, 请使用主动清理方法" +
            "WalrusAnimManager.deleteAllCacheFiles()" +
            "或WalrusAnimManager.deleteCacheFilesWithFactor()")
    var autoClearCache = false
        get() = field
        set(value) {
            WalrusLog.i(TAG, "autoClearCache = $value")
            field = value
        }

    /** 字体最大大小 */
    var maxFontSize = 204800
        set(value) {
            WalrusLog.i(TAG, "maxFontSize = $value")
            field = value
        }
    /** 特效最大大小 */
    var maxEffectSize = 204800
        set(value) {
            WalrusLog.i(TAG, "maxEffectSize = $value")
            field = value
        }

    /** 下载进度日志（默认关闭）*/
    var progressLogEnable = false
    /** 读取超时时间 */
    var readTimeout = 30
        set(value) {
            WalrusLog.i(TAG, "readTimeout = $value")
            field = value
        }
    /**
     * 快照缓存过期时间（默认：7天）
     */
    var snapshotExpirationDays = 7

    /**
     * Returns the directory that holds a request's files: the request's localPath if it is
     * non-empty, otherwise the configured directory for its type. For example, a font request with
     * a null localPath gets fontCachePath, which defaults to rootCachePath + "/font". Request
     * types not matched here, including WalrusImageRequest, yield "".
     */
    internal fun getCacheParentPath(request: WalrusResourceRequest): String {
        return when (request) {
            is WalrusEffectRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Effect) ?: ""
                } else {
                    request.localPath
                }
            }
            is WalrusFontRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Font) ?: ""
                } else {
                    request.localPath
                }
            }
            is WalrusAvatarRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Avatar) ?: ""
                } else {
                    request.localPath
                }
            }
            is WalrusNormalRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Normal) ?: ""
                } else {
                    request.localPath
                }
            }
            else -> ""
        }
    }

    /**
     * Builds the full path of one resource by appending its id to the request's localPath or to
     * the type's directory. Images nest the id twice, so localPath "/x" with id "a" gives
     * "/x/a/a". Request types not matched here yield "".
     */
    internal fun getCachePath(request: WalrusResourceRequest): String {
        return when (request) {
            is WalrusEffectRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Effect, request.effectId)
                } else {
                    request.localPath + "/" + request.effectId
                }
            }
            is WalrusFontRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Font, request.fontId)
                } else {
                    request.localPath + "/" + request.fontId
                }
            }
            is WalrusAvatarRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Avatar, request.packageId)
                } else {
                    request.localPath + "/" + request.packageId
                }
            }
            is WalrusImageRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    imageCachePath + "/" + request.id + "/" + request.id
                } else {
                    request.localPath + "/" + request.id + "/" + request.id
                }
            }
            is WalrusNormalRequest -> {
                if (request.localPath.isNullOrEmpty()) {
                    getCachePath(WalrusResourceType.Normal, request.resourceId)
                } else {
                    request.localPath + "/" + request.resourceId
                }
            }
            else -> ""
        }
    }

    /**
     * An image with id "abc" resolves to imageCachePath + "/abc/abc". Every other type is its
     * directory plus "/" + id.
     */
    override fun getCachePath(type: WalrusResourceType, id: String): String {
        return when (type) {
            WalrusResourceType.Effect -> {
                effectCachePath + "/" + id
            }
            WalrusResourceType.Font -> {
                fontCachePath + "/" + id
            }
            WalrusResourceType.Avatar -> {
                avatarCachePath + "/" + id
            }
            WalrusResourceType.Snapshot -> {
                snapshotCachePath + "/" + id
            }
            WalrusResourceType.Image -> {
                imageCachePath + "/" + id + "/" + id
            }
            WalrusResourceType.Normal -> {
                normalCachePath + "/" + id
            }
        }
    }

    override fun getCachePath(type: WalrusResourceType): String {
        return when (type) {
            WalrusResourceType.Effect -> effectCachePath
            WalrusResourceType.Font -> fontCachePath
            WalrusResourceType.Avatar -> avatarCachePath
            WalrusResourceType.Snapshot -> snapshotCachePath
            WalrusResourceType.Image -> imageCachePath
            WalrusResourceType.Normal -> normalCachePath
        }
    }

    /**
     * Ignores the configured directories and builds the path under the caller's localPath.
     * Snapshot falls to the else branch and returns "".
     */
    override fun getCachePath(type: WalrusResourceType, id: String, localPath: String): String {
        return when (type) {
            WalrusResourceType.Effect -> {
                localPath + "/" + id
            }
            WalrusResourceType.Font -> {
                localPath + "/" + id
            }
            WalrusResourceType.Avatar -> {
                localPath + "/" + id
            }
            WalrusResourceType.Image -> {
                localPath + "/" + id + "/" + id
            }
            WalrusResourceType.Normal -> {
                localPath + "/" + id
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Image paths cannot be changed and only log an error. Snapshot goes through
     * setSnapshotCachePath, which only logs, so the snapshot directory keeps its default. Normal
     * is stored directly, with no log entry and no DownloadQueue call.
     */
    override fun setCachePath(type: WalrusResourceType, path: String) {
        when (type) {
            WalrusResourceType.Effect -> {
                this.setEffectCachePath(path)
            }
            WalrusResourceType.Font -> {
                this.setFontCachePath(path)
            }
            WalrusResourceType.Avatar -> {
                this.setAvatarCachePath(path)
            }
            WalrusResourceType.Snapshot -> {
                this.setSnapshotCachePath(path)
            }
            WalrusResourceType.Image -> {
                WalrusLog.e(TAG, "un support to change image cache path.")
            }
            WalrusResourceType.Normal -> {
                this._normalCachePath = path
            }
        }
    }

    /** 特效缓存路径 */
    private var _effectCachePath: String? = null
    @Deprecated("use setCachePath(type: WalrusResourceType, path: String)")
    fun setEffectCachePath(path: String) {
        WalrusLog.i(TAG, "setEffectCachePath = $path")
        _effectCachePath = path
        DownloadQueue.deleteEffectFile(path)
    }
    /**
     * A null or blank override, such as "  ", falls back to rootCachePath + "/effect".
     */
    internal val effectCachePath: String
        get() {
            return if (_effectCachePath.isNullOrBlank()) rootCachePath + "/effect"
            else _effectCachePath.toString()
        }

    /** 字体缓存路径 */
    private var _fontCachePath: String? = null
    @Deprecated("use setCachePath(type: WalrusResourceType, path: String)")
    fun setFontCachePath(path: String) {
        WalrusLog.i(TAG, "setFontCachePath = $path")
        _fontCachePath = path
        DownloadQueue.deleteFontFile(path)
    }
    internal val fontCachePath: String
        get() {
            return if (_fontCachePath.isNullOrBlank()) rootCachePath + "/font"
            else _fontCachePath.toString()
        }

    /** 头像缓存路径 */
    private var _avatarCachePath: String? = null
    @Deprecated("use setCachePath(type: WalrusResourceType, path: String)")
    fun setAvatarCachePath(path: String) {
        WalrusLog.i(TAG, "setAvatarCachePath = $path")
        _avatarCachePath = path
    }
    internal val avatarCachePath: String
        get() {
            return if (_avatarCachePath.isNullOrBlank()) rootCachePath + "/avatar"
            else _avatarCachePath.toString()
        }

    /**
     * 截图缓存路径
     */
    private var _snapshotCachePath: String? = null
    @Deprecated("不支持配置截图缓存目录")
    fun setSnapshotCachePath(path: String) {
        WalrusLog.i(TAG, "setSnapshotCachePath = $path")
    }
    /**
     * Resolves under rootFilePath (the files dir) rather than rootCachePath, unlike the other
     * types.
     */
    internal val snapshotCachePath: String
        get() {
            return if (_snapshotCachePath.isNullOrBlank()) rootFilePath + "/snapshot"
            else _snapshotCachePath.toString()
        }

    /** 下载中间缓存路径 */
    internal val downloadCachePath: String
        get() {
            return if (_downloadCachePath.isNullOrBlank()) rootCachePath + "/download"
            else _downloadCachePath.toString()
        }
    /** 下载中间缓存路径 */
    private var _downloadCachePath: String? = null

    private var _normalCachePath: String? = null

    internal val normalCachePath: String
        get() {
            return if (_normalCachePath.isNullOrBlank()) rootCachePath + "/normal"
            else _normalCachePath.toString()
        }

    /**
     * 根缓存路径
     */
    private val rootCachePathDelegate: Lazy<String> =
        lazy { WalrusContext.getContext().cacheDir.absolutePath + "/walrus/resource" }
    internal val rootCachePath: String
        get() = rootCachePathDelegate.value

    /**
     * 根文件路径
     */
    private val rootFilePathDelegate: Lazy<String> =
        lazy { WalrusContext.getContext().filesDir.absolutePath + "/walrus/resource" }
    internal val rootFilePath: String
        get() = rootFilePathDelegate.value

    /**
     * 图片缓存路径
     */
    internal val imageCachePath: String
        get() {
            return "$rootCachePath/image"
        }

    /** 最大并发下载数 */
    var maxConcurrentDown: IMaxConcurrentDown = DefaultMaxConcurrentDown()
        set(value) {
            WalrusLog.i(TAG, "$value maxConcurrentDown = ${value.getMaxConcurrentCount()}")
            DownloadQueue.setMaxConcurrent(value)
            field = value
        }

    /** 最大并发下载数比例 */
    var maxConcurrentDownRatio = 1.0F
        set(value) {
            WalrusLog.i(TAG, "$value maxConcurrentDownRatio = $value")
            field = value
        }
}
