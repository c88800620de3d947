package com.zxy.tiny.callback;

/** Result of compressing several image files: success and the output paths, in input order. */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
