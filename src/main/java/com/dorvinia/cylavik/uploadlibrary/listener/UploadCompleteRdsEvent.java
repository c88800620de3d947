package com.dorvinia.cylavik.uploadlibrary.listener;

/**
 * Posted when an upload to the third-party store ends, for the upload report: which upload, its
 * error text (empty on success), when it was created and how large the file is.
 */
public class UploadCompleteRdsEvent {

    private final long uploadId;
    private final String errMsg;
    private final long createTime;
    private final long fileSize;

    public UploadCompleteRdsEvent(long uploadId, String errMsg, long createTime, long fileSize) {
        this.uploadId = uploadId;
        this.errMsg = errMsg;
        this.createTime = createTime;
        this.fileSize = fileSize;
    }

    public long getUploadId() {
        return uploadId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFileSize() {
        return fileSize;
    }
}
