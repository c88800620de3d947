/*
 * Value object for the end of an upload: its id, final status, byte total, total cost time,
 * network type, retry count and the file's duration, all fixed by the constructor.
 */
package com.dorvinia.cylavik.uploadlibrary.listener;

public class UploadEndEvent {
    private long uploadId;
    private int status;
    private long totalBytes;
    private int costTime;//上传总耗时
    private int netType;
    private int retryCount;//上传中发生超时等失败后重试的次数

    public int getNetType() {
        return netType;
    }

    public int getCostTime() {
        return costTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    private long duration;//文件的时长

    /**
     * The argument order differs from the field order: totalBytes comes before status, and
     * costTime, netType and retryCount are all int, so a positional mix-up compiles silently.
     */
    public UploadEndEvent(long uploadId, long totalBytes, int status, int costTime, int netType, int retryCount, long duration) {
        this.uploadId = uploadId;
        this.totalBytes = totalBytes;
        this.status = status;
        this.costTime = costTime;
        this.netType = netType;
        this.retryCount = retryCount;
        this.duration = duration;
    }

    public long getUploadId() {
        return uploadId;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
