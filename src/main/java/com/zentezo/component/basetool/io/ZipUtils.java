/*
 * Decompresses a GZIP byte array held in memory and extracts a ZIP file into a directory, using a
 * recursive delete to empty that directory first. Both public methods read through a buffer of
 * BUFF_SIZE bytes and bracket their work with MethodTracer.i and MethodTracer.o calls carrying a
 * per-method number. unGZip reports any failure as a null result. upZipFile reports failures by
 * throwing IOException or one of its subclasses.
 */
package com.zentezo.component.basetool.io;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * <p>
 *   压缩工具类
 * </p>
 */
public class ZipUtils {

    /**
     * 5 * 1024 = 5,120 bytes per read for both decompression loops.
     */
    private static final int BUFF_SIZE = 5 * 1024;

    /**
     * A directory can be deleted only when empty, so files are removed first and subdirectories
     * recursively before the directory itself. A missing path is ignored, and a plain file is just
     * deleted.
     */
    private static void deleteDir(@NonNull  File dir) {
        MethodTracer.i(86098);
        if (!dir.exists()) {
            MethodTracer.o(86098);
            return;
        } else if (dir.isFile()) {
            dir.delete();
            MethodTracer.o(86098);
            return;
        }
        // listFiles returns null when the directory cannot be listed, and in that case the
        // directory is left in place.
        if (dir.listFiles() == null) {
            MethodTracer.o(86098);
            return;
        }
        for (File f : dir.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteDir(f);
            }
        }
        dir.delete();
        MethodTracer.o(86098);
    }

    /**
     * Returns null when data is null, is not valid GZIP, or fails while reading. The IOException
     * thrown by the inner catch is caught by the outer catch, which only prints the trace.
     */
    public static byte[] unGZip(byte[] data) {
        byte[] b = null;
        MethodTracer.i(86097);
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[BUFF_SIZE];
            int num = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Reads at most 5*1024 bytes, matching the buffer length; num is the count
                // actually read, and -1 signals the end of the stream.
                while ((num = gzip.read(buf, 0, 5 * 1024)) != -1) {
                    baos.write(buf, 0, num);
                }
                // The bytes are taken before the finally block closes the streams.
                b = baos.toByteArray();
                baos.flush();
            } catch (Exception e) {
                throw new IOException("Failed to unzip file");
            } finally {
                baos.close();
                gzip.close();
                bis.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MethodTracer.o(86097);
        return b;
    }

    /**
     * Clears folderPath and extracts zipFile into it. A folderPath containing "../" aborts without
     * extracting; an entry name containing "../" aborts with an IOException.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        MethodTracer.i(86096);
        if (folderPath == null) {
            MethodTracer.o(86096);
            return;
        } else if (folderPath.contains("../")) {
            MethodTracer.o(86096);
            return;
        }

        // An existing destination is removed entirely, so files left by an earlier extraction do
        // not survive.
        File desDir = new File(folderPath);
        if (desDir.exists()) {
            deleteDir(desDir);
        }
        desDir.mkdirs();

        // try-with-resources closes the zip stream on every exit from this block, including the
        // throws below.
        try (ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            {
                ZipEntry zipEntry;
                String szName;
                // Counts entries so that an archive yielding none can be reported after the loop.
                int z = 0;
                byte[] buf = new byte[BUFF_SIZE];
                while ((zipEntry = inZip.getNextEntry()) != null) {
                    z++;
                    szName = zipEntry.getName();
                    // 防止 Zip Path Traversal attack
                    if (szName != null && szName.contains("../")) {
                        MethodTracer.o(86096);
                        throw new IOException("Invalid zip entry name: " + szName);
                    }
                    File target = new File(desDir, szName);
                    // A directory entry needs the target itself to exist, and a file entry needs
                    // its parent. For an entry "a/b/c.txt" this creates "a/b" even when the
                    // archive lists no entries for those directories.
                    File dir = zipEntry.isDirectory()? target: target.getParentFile();
                    if (dir != null && !dir.isDirectory()) {
                        if (!dir.mkdirs()) {
                            MethodTracer.o(86096);
                            throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                        }
                    }
                    if (zipEntry.isDirectory()) {
                        continue;
                    }

                    // An existing file at the target path is overwritten.
                    try (FileOutputStream fos = new FileOutputStream(target)) {
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies just this entry.
                        while ((len = inZip.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MethodTracer.o(86096);
                        throw new IOException("Failed to unzip file", e);
                    }
                }
                // A stream that yields no entries, such as an empty archive, is treated as not
                // being ZIP data.
                if (z == 0) {
                    MethodTracer.o(86096);
                    throw new UnsupportedEncodingException("file is not zip encode");
                }
            }
        }
        MethodTracer.o(86096);
    }
}
