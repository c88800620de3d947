package com.zxy.tiny.callback;

/** Result of compressing one image file: success and the output file path. */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
