/*
 * Value object reporting an upload result check: its id, file type, retry attempt, error code,
 * network type, result message and duration, all set once by the single constructor.
 */
package com.dorvinia.cylavik.uploadlibrary.listener;

public class UploadResultCheckRdsEvent {

    private long uploadId;

    private int fileType;

    private int retryCount;//0 表示第一次调用，非0表示第N次重试

    private int errorCode;

    private int netType;

    private long duration;

    private String resultMessage;

    /**
     * resultMessage is the sixth argument but duration comes last, and retryCount, errorCode and
     * netType are all int, so swapping any of them would not be caught by the compiler.
     */
    public UploadResultCheckRdsEvent(long uploadId, int fileType, int retryCount, int errorCode, int netType, String resultMessage, long duration) {
        this.uploadId = uploadId;
        this.fileType = fileType;
        this.retryCount = retryCount;
        this.resultMessage = resultMessage;
        this.errorCode = errorCode;
        this.netType = netType;
        this.duration = duration;
    }

    public int getNetType() {
        return netType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getFileType() {
        return fileType;
    }

    public long getDuration() {
        return duration;
    }

    public long getUploadId() {
        return uploadId;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
