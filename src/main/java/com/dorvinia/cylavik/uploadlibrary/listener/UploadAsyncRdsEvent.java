/*
 * Data holder for one key point of an asynchronous upload, sent for reporting. It carries the
 * upload id and the network type, plus either failure details (file type, retry count, error code,
 * scene id, file path and size) or a remote URL. There are no setters, so the values fixed by the
 * chosen constructor never change. Fields that a constructor does not set keep Java defaults of 0
 * or null.
 */
package com.dorvinia.cylavik.uploadlibrary.listener;

/**
 * 异步上传的的rds关键节点对象
 */

public class UploadAsyncRdsEvent {
    private long uploadId;


    private int fileType;

    private int retryCount;

    private String filePath;

    private int errorCode;

    private int netType;

    private int sceneId;

    private long fileSize;

    private String remoteUrl;

    /**
     * Failure-detail form: remoteUrl is never set here, so getRemoteUrl returns null for events
     * built this way.
     */
    public UploadAsyncRdsEvent(long uploadId, int fileType, int retryCount, int errorCode, int netType, int sceneId, String filePath, long fileSize) {
        this.uploadId = uploadId;
        this.fileType = fileType;
        this.retryCount = retryCount;
        this.filePath = filePath;
        this.errorCode = errorCode;
        this.netType = netType;
        this.sceneId = sceneId;
        this.fileSize = fileSize;
    }

    public int getSceneId() {
        return sceneId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getUploadId() {
        return uploadId;
    }

    public int getNetType() {
        return netType;
    }

    /**
     * Remote URL form: only uploadId, netType and remoteUrl are set, so every other getter returns
     * 0 or null.
     */
    public UploadAsyncRdsEvent(long uploadId,int netType, String remoteUrl) {
        this.uploadId = uploadId;
        this.netType = netType;
        this.remoteUrl = remoteUrl;
    }

}
