package com.zentezo.itnet.upload.common

import android.net.Uri
import com.zentezo.component.itnet.upload.common.LRUCache
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.SessionVoucher
import com.zentezo.itnet.upload.model.UploadStatus
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * State of one upload: the local source, the voucher and remote path, the multipart upload's id and
 * finished parts, and the progress and retry bookkeeping of the manager.
 */
class UploadTask {
    var taskId: String = ""
    var localResUri: Uri? = null
    var localResPath: String? = null
    var contentType: String? = null
    var targetDir: String? = null
    var accessControl: UploadAccessControl? = null
    var fileInfo: FileInfo? = null
    var status: UploadStatus = UploadStatus.INVALID
    var voucher: SessionVoucher? = null
    var uploadPath: String = ""
    var uploadId: String? = null
    var totalPart: Int = 0
    /** Parts the server has confirmed (part number and ETag); parts finish on several threads. */
    val uploadParts: ConcurrentLinkedQueue<PartInfo> = ConcurrentLinkedQueue()
    var uploadSize: Long = 0
    var createTime: Long = System.currentTimeMillis()
    var startTime: Long = 0
    var progressTime: Long = 0
    var uploadCost: Long = 0
    var retryTimes = AtomicInteger(0)
    var ispausable = true
    var delay: Long = 0
    /** The two latest (time, uploaded bytes) samples, for the instant speed. */
    val progressWindow = LRUCache<Pair<Long, Long>>(2)

    /**
     * Marks the task finished, with the path the server keeps the file under.
     */
    fun onFinished(uploadPath: String) {
        this.uploadPath = uploadPath
        status = UploadStatus.SUCCESS
    }
}
