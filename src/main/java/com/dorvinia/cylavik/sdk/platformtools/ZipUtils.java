/*
 * Extracts a zip archive into a directory and first deletes whatever that directory held. Entries
 * are streamed one at a time through a shared 5 KB buffer. Checked IO exceptions escape through
 * sneakyThrow, so unzip declares none. A null target path, or one containing "../", makes unzip
 * return without touching the disk.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public ZipUtils() {
    }

    /**
     * Because the target directory is deleted first, a failure part-way leaves only the entries
     * written so far. An input with no entries throws UnsupportedEncodingException.
     */
    public static void unzip(File zipFile, String path) {
        try {
            MethodTracer.i(73226);
            if (path == null) {
                MethodTracer.o(73226);
            } else if (path.contains("../")) {
                MethodTracer.o(73226);
            } else {
                File dir = new File(path);
                if (dir.exists()) {
                    // Clears the result of any earlier extraction, so files from an older archive
                    // do not mix with the new ones.
                    FileUtils.deleteDir(dir);
                }

                dir.mkdirs();
                ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));

                try {
                    // One buffer is reused for every entry, and each read copies at most 5120
                    // bytes.
                    byte[] buffer = new byte[5120];
                    // Counts the entries read. After the loop, a zero count marks input that
                    // produced no entries at all.
                    int i = 0;

                    while (true) {
                        ZipEntry ze = in.getNextEntry();
                        if (ze == null) {
                            // If the first getNextEntry already returns null, i is still 0, and
                            // ZipInputStream yields no entries for input that is not a zip, so
                            // this case is reported as an error. After at least one entry, null
                            // simply marks the end.
                            if (0 != i) {
                                break;
                            }

                            UnsupportedEncodingException exception = new UnsupportedEncodingException("file is not zip encode");
                            MethodTracer.o(73226);
                            throw exception;
                        }

                        ++i;
                        String fileName = ze.getName();
                        // An entry name containing "../" ends the whole extraction with an
                        // IOException. Entries written before it remain on disk.
                        if (fileName != null && fileName.contains("../")) {
                            throw new IOException("Invalid zip entry name: " + fileName);
                        }

                        File f = new File(dir, fileName);
                        // A directory entry needs its own path to exist, while a file entry needs
                        // only its parent. So "a/b/c.txt" gets "a/b" created even when the archive
                        // lists no directory entry for it.
                        File p = ze.isDirectory() ? f : f.getParentFile();
                        // A directory that already exists passes. The exception is thrown only
                        // when the directory is missing and mkdirs fails.
                        if (!p.isDirectory() && !p.mkdirs()) {
                            FileNotFoundException exception = new FileNotFoundException("Failed to ensure directory: " + p.getAbsolutePath());
                            MethodTracer.o(73226);
                            throw exception;
                        }

                        if (!ze.isDirectory()) {
                            FileOutputStream out = new FileOutputStream(f);

                            try {
                                int count;
                                // read returns data only from the current entry and gives -1 at
                                // that entry's end, so this loop copies exactly one entry.
                                while ((count = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, count);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                IOException exception = new IOException("Failed to unzip file", e);
                                MethodTracer.o(73226);
                                throw exception;
                            } finally {
                                // Closes the output file on both success and failure, before any
                                // wrapped exception propagates.
                                out.close();
                            }
                        }
                    }
                } finally {
                    in.close();
                    MethodTracer.o(73226);
                }
            }
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included, even though unzip declares
            // no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is. The method never returns; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
