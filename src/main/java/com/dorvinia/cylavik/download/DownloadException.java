package com.dorvinia.cylavik.download;

/**
 * Why a download failed: an error code (see the constants) and a message.
 */
public class DownloadException extends Exception {

    public static final int ERROR_IO = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_MD5 = 3;
    public static final int ERROR_UNZIP = 4;
    public static final int ERROR_CANCELED = 5;
    public static final int ERROR_BAD_REQUEST = 6;
    public static final int ERROR_PAUSED = 7;

    private final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
