/*
 * Holds the persistent state of one download as a row in Room table "task" and as a Parcelable.
 * The same fourteen fields appear in the full constructor, writeToParcel, the Parcel constructor
 * and copy, always in the same order, so adding a field means updating all four together. reset
 * returns a record to idle for a fresh transaction. copyFrom takes over everything but url and
 * priority from another record, and recordError turns a throwable into errorCode and errorMsg.
 * Most mutable fields are volatile, so download threads and readers see each other's writes.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.file.FileManager
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import java.util.UUID

/**
 * 任务数据
 */
@Entity(tableName = "task")
open class TaskInfo : Parcelable {

    fun resetError() {
        errorCode = 0
        errorMsg = ""
    }

    open fun copy(): TaskInfo {
        return TaskInfo(
            url,
            priority,
            localPath,
            status,
            createTime,
            updateTime,
            totalSize,
            progress,
            errorCode,
            errorMsg,
            transactionId,
            downloadCost,
            bandWidthTotally,
            bandWidthCount
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keeps url and priority but starts a new run: status 0 (idle), createTime now, a new random
     * transactionId, localPath from the context root path, and all counters and error fields
     * zeroed.
     */
    open fun reset(dlContext: DLContext) {
        this.localPath = dlContext.rootPath
        this.status = 0
        this.createTime = System.currentTimeMillis()
        this.updateTime = 0
        this.totalSize = 0
        this.progress = 0
        this.transactionId = UUID.randomUUID().toString()
        this.downloadCost = 0
        this.bandWidthCount = 0
        this.bandWidthTotally = 0.0
        this.resetError()
    }

    /**
     * A null throwable leaves the fields unchanged. For a TaskExecuteException the code comes from
     * statisticErrorCode and the text is the cause's simple class name plus the exception's own
     * message, e.g. a wrapped IOException gives "IOException:" followed by that message. Any other
     * throwable gets code 0 and its own class name, and a null message appears as "null".
     */
    fun recordError(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is TaskExecuteException) {
                this.errorCode = throwable.statisticErrorCode
                this.errorMsg = (throwable.cause?.javaClass?.simpleName
                    ?: "TaskExecuteException") + ":" + throwable.message
            } else {
                this.errorCode = 0
                this.errorMsg = throwable.javaClass.simpleName + ":" + throwable.message
            }
        }
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly, since Parcel values
     * carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(priority)
        parcel.writeString(localPath)
        parcel.writeInt(status)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeLong(totalSize)
        parcel.writeInt(progress)
        parcel.writeInt(errorCode)
        parcel.writeString(errorMsg)
        parcel.writeString(transactionId)
        parcel.writeLong(downloadCost)
        parcel.writeDouble(bandWidthTotally)
        parcel.writeInt(bandWidthCount)
    }

    /**
     * url and priority are not copied, so the receiver keeps its identity, which AbsTask compares
     * by url, while taking over all progress, timing and error state.
     */
    open fun copyFrom(info: TaskInfo) {
        this.localPath = info.localPath
        this.status = info.status
        this.createTime = info.createTime
        this.updateTime = info.updateTime
        this.totalSize = info.totalSize
        this.progress = info.progress
        this.errorCode = info.errorCode
        this.errorMsg = info.errorMsg
        this.transactionId = info.transactionId
        this.downloadCost = info.downloadCost
        this.bandWidthTotally = info.bandWidthTotally
        this.bandWidthCount = info.bandWidthCount
    }

    open fun markUpdated() {
        this.updateTime = System.currentTimeMillis()
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<TaskInfo> {

        fun newInfo(parcel: Parcel): TaskInfo {
            return TaskInfo(parcel)
        }

        fun newInfoArray(size: Int): Array<TaskInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * A null parcel throws NullPointerException through the !! operator.
         */
        override fun createFromParcel(dest: Parcel?): TaskInfo {
            return newInfo(dest!!)
        }

        override fun newArray(size: Int): Array<TaskInfo?> {
            return newInfoArray(size)
        }
    }

    /**
     * The identity used by AbsTask equals and hashCode; reset and copyFrom leave it unchanged.
     */
    var url: String
    var priority: Int

    var localPath: String?
    @Volatile
    var status: Int
    @Volatile
    var createTime: Long
    @Volatile
    var updateTime: Long
    @Volatile
    var totalSize: Long

    @Volatile
    var progress: Int
    @Volatile
    var errorCode: Int
    @Volatile
    var errorMsg: String?
    @Volatile
    var transactionId: String?
    @Volatile
    var downloadCost: Long  //下载总耗时
    @Volatile
    var bandWidthTotally: Double //总带宽
    @Volatile
    var bandWidthCount: Int //总连接次数

    /**
     * Ignored by Room; for a new task it takes localPath from FileManager.getRootPath(), sets
     * status 0 and a random transactionId, and leaves the remaining fields at the full
     * constructor's defaults.
     */
    @Ignore
    constructor(url: String, priority: Int = 0) : this(
        url,
        priority,
        FileManager.getRootPath(),
        0,
        transactionId = UUID.randomUUID().toString()
    )

    /**
     * Called with only url and priority, the defaults leave transactionId, localPath and errorMsg
     * empty and every number zero, unlike the short constructor, which generates a transactionId.
     */
    constructor(
        url: String,
        priority: Int,
        localPath: String? = "",
        status: Int = 0,
        createTime: Long = 0,
        updateTime: Long = 0,
        totalSize: Long = 0,
        progress: Int = 0,
        errorCode: Int = 0,
        errorMsg: String? = "",
        transactionId: String? = "",
        downloadCost: Long = 0,
        bandWidthTotally: Double = 0.0,
        bandWidthCount: Int = 0
    ) {
        this.url = url
        this.priority = priority
        this.localPath = localPath
        this.status = status
        this.createTime = createTime
        this.updateTime = updateTime
        this.totalSize = totalSize
        this.progress = progress
        this.errorCode = errorCode
        this.errorMsg = errorMsg
        this.transactionId = transactionId
        this.downloadCost = downloadCost
        this.bandWidthTotally = bandWidthTotally
        this.bandWidthCount = bandWidthCount
    }

    /**
     * Reads in writeToParcel's order; a null url or transactionId becomes an empty string, while
     * localPath and errorMsg may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun toString(): String {
        return "TaskInfo(url='$url', priority=$priority, localPath=$localPath, status=$status, createTime=$createTime, updateTime=$updateTime, totalSize=$totalSize, progress=$progress, errorCode=$errorCode, errorMsg=$errorMsg, transactionId='$transactionId', downloadCost=$downloadCost, bandWidthTotally=$bandWidthTotally, bandWidthCount=$bandWidthCount)"
    }
}
