/*
 * Holds the mutable state of one upload job: its identity, the local source (as a Uri or a path),
 * the remote destination and access setting, the S3 multipart session id, and progress, timing and
 * retry counters. Finished parts go into a concurrent queue and the retry and attempt counts are
 * atomics, so those can be updated from several threads. The other fields are plain vars with no
 * synchronization.
 */
package com.zentezo.component.itnet.upload.common

import android.net.Uri
import com.zentezo.component.itnet.upload.model.FileInfo
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.SessionVoucher
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.model.UploadStatus
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class UploadTask {

    var taskId: String = ""

    internal var hostAPP: String? = null
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var appId: String
    var targetDir: String? = null // 上传目标目录
    internal var voucher: SessionVoucher? = null
    /**
     * A new task starts as INVALID until something sets a real status.
     */
    var status: UploadStatus = UploadStatus.INVALID
    var uploadPath: String = "" // 用于服务端保存文件路径标识
    internal var uploadId: String? = null // S3 Multipart Upload 会话ID
    var localResUri: Uri? = null // 使用Uri表示的本地文件标识
    internal var fileInfo: FileInfo? = null // 文件详情
    var localResPath: String? = "" // 使用path表示的本地文件标识
    var contentType: String? = "" // 文件类型

    var customFileName: String? = "" // 远端文件名称
    var accessControl: UploadAccessControl? = null // 上传的S3访问权限

    internal var totalPart: Int = 0 // 该上传任务的总片数
    internal var uploadSize: Long = 0 // 文件上传的总大小
    internal var lastUploadSize: Long = 0 // 上次更新进度时已上传的大小
    /**
     * A lock-free queue, so parts finished on different threads can be added without extra
     * locking.
     */
    internal val uploadParts: ConcurrentLinkedQueue<PartInfo> = ConcurrentLinkedQueue() // 记录已上传的分片的ETag
    /**
     * Set once, when the object is created.
     */
    internal var createTime: Long = System.currentTimeMillis() // 任务创建时间
    internal var startTime: Long = 0 // 任务开始上传时间
    internal var progressTime: Long = 0 // 上次更新进度的时间
    internal var uploadCost: Long = 0 // 上传花费总时间cost
    internal val attemptedPartUploads = AtomicInteger(0)
    internal var retryTimes = AtomicInteger(0) // 重试次数
    internal var ispausable = true
    internal var delay: Long = 0 // 上传延迟时间
    /**
     * Constructed with capacity 2.
     */
    internal val progressWindow = LRUCache<Pair<Long, Long>>(2)

    /**
     * Prints only these four fields, leaving out paths, credentials and progress.
     */
    override fun toString(): String =
        """{taskId:$taskId, targetDir:$targetDir, accessControl:$accessControl, status:$status}"""
}
