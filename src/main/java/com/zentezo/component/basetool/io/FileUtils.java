package com.zentezo.component.basetool.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * File helpers of the base tools: existence checks, deletion and copies.
 */
public class FileUtils {

    private static final int BUFF_SIZE = 8 * 1024;

    /**
     * True when the path names an existing file or directory; null or empty is false.
     */
    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Deletes a file, or a directory with everything in it; a missing file is a no-op.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Copies src over dst through file channels.
     */
    public static void copyByFileChannel(File src, File dst) throws IOException {
        try (FileChannel in = new FileInputStream(src).getChannel();
             FileChannel out = new FileOutputStream(dst).getChannel()) {
            long size = in.size();
            long done = 0;
            while (done < size) {
                done += in.transferTo(done, size - done, out);
            }
        }
    }

    /**
     * Copies everything left in input to output; neither stream is closed.
     */
    public static void copyFile(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFF_SIZE];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        output.flush();
    }
}
