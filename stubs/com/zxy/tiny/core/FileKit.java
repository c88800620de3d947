package com.zxy.tiny.core;

import java.io.File;

/** File helpers of the image compression stand-in. */
public final class FileKit {
    private FileKit() {
    }

    /** Size of the file in bytes (0 when it does not exist). */
    public static long fileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
