/*
 * Downloads a URL into a file with resume support, keeping the expected total size in a sidecar
 * file named after the target with a .prop suffix. downloadFile first treats a file whose length
 * matches the recorded size as complete. Otherwise it registers the caller's listener under the
 * URL in a static map shared by every method here and, unless another listener is already
 * registered for that URL, makes up to three attempts that each request the bytes from the current
 * file length onward. The connection callback checks status and sizes, rewrites the sidecar,
 * streams the body into the file and reports progress. isDownloading, isDownloadComplete and
 * addListener read or extend the same map and sidecar.
 */
package com.dorvinia.cylavik.common.managers.download;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FileDownloader {

    /**
     * Callbacks for one download: onProgressChanged gets bytes on disk divided by the total size,
     * and 1.0f once a body is fully written; onDownloadFailed gets the exception of the last
     * failed attempt.
     */
    public interface OnDownloadListener {
        void onDownloadFailed(Exception e);

        void onProgressChanged(float progress);
    }

    /**
     * A present, non-empty list for a URL is what makes downloadFile treat that URL as already in
     * progress, while isDownloading only checks whether the key exists.
     */
    private static HashMap listenersByUrl = new HashMap(); // listeners keyed by url

    /**
     * Used by the connection callback to reach the map when it tells every listener about
     * completion.
     */
    static HashMap getListenersByUrl() {
        return listenersByUrl;
    }

    /**
     * Returns true when the file was already complete or an attempt finished without throwing.
     * Returns false for a null file, after three failed attempts, or when a listener for the same
     * URL was already registered; in that last case the listener is only queued to hear the
     * running download's completion or failure.
     */
    public static boolean downloadFile(final String url, final File file,
            final OnDownloadListener listener) {
        MethodTracer.i(58378);
        if (file == null) {
            MethodTracer.o(58378);
            return false;
        }
        // Parent directories are created so both the target and its .prop sidecar can be opened
        // for writing.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Reading the sidecar also creates an empty one if it is missing. A missing or unparsable
        // size stays -1, which no file length equals, so the early return needs a recorded size.
        final Properties props = loadProgressProperties(file);
        long totalSize = -1;
        try {
            totalSize = Long.parseLong(props.getProperty("size", "-1"));
        } catch (Exception e) {
            Logz.e(e);
        }
        // Example: a recorded size of 1000 and a 1000-byte file return true with no request and no
        // listener call.
        if (file.exists() && file.length() == totalSize) {
            MethodTracer.o(58378);
            return true;
        }

        boolean isDownloading = false;
        List listSameUrl = (List) listenersByUrl.get(url);
        // Only a non-empty list counts as a running download; an existing empty list is reused
        // without blocking a new one.
        if (listSameUrl != null && listSameUrl.size() > 0) {
            isDownloading = true;
        }
        if (listSameUrl == null) {
            listSameUrl = new ArrayList<OnDownloadListener>();
            listenersByUrl.put(url, listSameUrl);
        }
        // The caller's listener is added even when null; the notification loops skip null entries.
        listSameUrl.add(listener);
        if (!isDownloading) {
            int retry = 0;
            // retry is incremented before the body runs, so attempts see 1, 2 and 3, and retry >=
            // 3 marks the last attempt.
            while (retry++ < 3) {
                OutputStream os = null;
                try {
                    // If an attempt fails before the callback stores props, the sidecar is left
                    // empty, so a later call's completeness check finds no size.
                    os = new FileOutputStream(new File(file.getParent(), file.getName() + ".prop"));
                    final OutputStream propsOut = os;
                    PPLogUtil.logFormatted("FileDownloader.downloadFile url = %s, file = %s, retry = %s", url, file, retry);
                    final Map reqHeaders = new HashMap();
                    long begin = 0;
                    // The resume point is recomputed on every attempt, so a file deleted by a
                    // failed attempt makes the next one start from 0.
                    if (file.exists()) {
                        begin = file.length();
                    }
                    final long beginPos = begin;
                    PPLogUtil.logFormatted("FileDownloader.downloadFile Range = %s - %s", beginPos, "##");
                    reqHeaders.put("Range", "bytes=" + beginPos + "-");
                    // Identity encoding keeps Content-Length equal to the raw byte count that the
                    // size checks and file offsets compare against.
                    reqHeaders.put("Accept-Encoding", "identity");
                    long fileTotalSize = -1;
                    try {
                        // The in-memory props are read again here, so a size stored by an earlier
                        // attempt's callback becomes the expected total for this one.
                        fileTotalSize = Long.parseLong(props.getProperty("size", "-1"));
                    } catch (Exception e) {
                        Logz.e(e);
                    }

                    final long finalFileTotalSize = fileTotalSize;
                    if (listener != null) {
                        float progress = 0;
                        if (fileTotalSize > 0) {
                            // Example: 250 bytes on disk and a recorded size of 1000 give an
                            // initial progress of 0.25; with no known size it reports 0. Only the
                            // caller's listener hears this.
                            progress = beginPos * 1.0f / fileTotalSize;
                        }
                        listener.onProgressChanged(progress);
                    }
                    // All network work happens in this callback; any exception it throws is
                    // rethrown unchecked so it can leave the listener method.
                    PlatformHttpUtils.openUrlConnection(url,
                            PlatformHttpUtils.getUserAgent("download"),
                            reqHeaders, new PlatformHttpUtils.OnUrlConnectionOpenListener() {
                                @Override
                                public void onUrlConnnectionOpen(HttpURLConnection conn) {
                                    MethodTracer.i(58374);
                                    long totalSize = 0;
                                    try {
                                        final int statuseCode = conn.getResponseCode();
                                        PPLogUtil.logFormatted("FileDownloader.downloadFile statuseCode = %s", statuseCode);
                                        // Other status codes fail the attempt, so it is retried
                                        // and the caller gets false after the last one.
                                        if (statuseCode != 200 && statuseCode != 206) {
                                            MethodTracer.o(58374);
                                            throw new Exception("this url[" + url + "] returned status " + statuseCode);
                                        }
                                        // For a 206 reply such as bytes 400-999/1000 the total is
                                        // the number after the last slash, 1000; without
                                        // Content-Range the body length is taken as the total.
                                        String contentRange = conn.getHeaderField("Content-Range");
                                        PPLogUtil.logFormatted("FileDownloader.downloadFile Content-Range = %s", contentRange);
                                        if (contentRange != null) {
                                            int index = contentRange.lastIndexOf('/');
                                            if (index != -1) {
                                                totalSize = Long.parseLong(contentRange.substring(index + 1));
                                            }
                                        } else {
                                            totalSize = conn.getContentLength();
                                        }
                                        PPLogUtil.logFormatted("FileDownloader.downloadFile totalSize = %s, " +
                                                "contentLen = %s, fileTotalSize = %s", totalSize, conn.getContentLength(), finalFileTotalSize);
                                        // A server that ignores Range answers 200 with the full
                                        // body, so total != beginPos + length and the partial file
                                        // is discarded and the recorded size updated; the next
                                        // retry then starts from byte 0. Example: 400 bytes on
                                        // disk, 1000-byte file, 200 reply of 1000 gives 1000 !=
                                        // 1400.
                                        // The size is recorded on every attempt, since the sidecar
                                        // was truncated when it was opened.
                                        props.put("size", String.valueOf(totalSize));
                                        props.store(propsOut, "");
                                        propsOut.flush();
                                        // The second test rejects a total that differs from the
                                        // size recorded before this attempt, for example recorded
                                        // 1000 and now 1200, and deletes the file as well.
                                        if (totalSize != beginPos + conn.getContentLength()
                                                || (finalFileTotalSize > 0 && totalSize != finalFileTotalSize)) {
                                            // URL content changed
                                            file.delete();
                                            MethodTracer.o(58374);
                                            throw new Exception("this url[" + url + "] download file[" + file.getAbsolutePath()
                                                    + "] is changed.");
                                        }
                                        // An empty or unknown-length body writes nothing and fails
                                        // the attempt.
                                        if (conn.getContentLength() <= 0) {
                                            MethodTracer.o(58374);
                                            throw new Exception("this url[" + url + "] returned no content length");
                                        }
                                        InputStream is = null;
                                        RandomAccessFile raf = null;
                                        try {
                                            is = conn.getInputStream();
                                            // Writing starts at beginPos without truncating, so a
                                            // resumed body lands after the bytes already on disk.
                                            raf = new RandomAccessFile(file, "rw");
                                            raf.seek(beginPos);
                                            byte buf[] = new byte[4096];
                                            long currentTotal = beginPos;
                                            long lastStoreTime = System.currentTimeMillis();
                                            // totalSize is positive here because it equals
                                            // beginPos plus a content length already checked to be
                                            // above 0, so these fractions are finite.
                                            float oldProgress = currentTotal * 1.0f / totalSize;
                                            int len;
                                            while ((len = is.read(buf)) > 0) {
                                                raf.write(buf, 0, len);
                                                currentTotal += len;

                                                float currentProgress = currentTotal * 1.0f / totalSize;
                                                long curTime = System.currentTimeMillis();

                                                // Updates go only to the caller's listener. Example
                                                // with 1000 bytes total: going from 0.2 to 0.55
                                                // within a second reports at once, since the jump
                                                // exceeds 0.3.
                                                if (curTime - lastStoreTime > 1000 ||
                                                        (currentProgress - oldProgress) > 0.3) {
                                                    // 1s or 30%
                                                    lastStoreTime = System.currentTimeMillis();
                                                    PPLogUtil.logFormatted("FileDownloader.downloadFile before oldProgress = %s", oldProgress);
                                                    oldProgress = currentTotal * 1.0f / totalSize;
                                                    PPLogUtil.logFormatted("FileDownloader.downloadFile after oldProgress = %s", oldProgress);
                                                    if (null != listener) {
                                                        listener.onProgressChanged(oldProgress);
                                                    }
                                                }
                                            }
                                            // inform all listeners
                                            List list = (List) FileDownloader.getListenersByUrl().get(url);
                                            if (list != null && list.size() > 0) {
                                                for (Iterator it = list.iterator(); it.hasNext(); ) {
                                                    OnDownloadListener onDownloadListener = (OnDownloadListener) it.next();
                                                    if (onDownloadListener != null) {
                                                        onDownloadListener.onProgressChanged(1.0f);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any failure while streaming deletes the whole
                                            // partial file, so the next attempt requests from byte
                                            // 0 instead of resuming.
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            throw e;
                                        } finally {
                                            if (is != null) {
                                                is.close();
                                            }
                                            if (raf != null) {
                                                raf.close();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // rethrowUnchecked never returns; the throw keyword only
                                        // tells the compiler this path ends here.
                                        throw rethrowUnchecked(e);
                                    }
                                    MethodTracer.o(58374);
                                }
                            });
                    MethodTracer.o(58378);
                    // The url's listener entry is removed on success as well as after the third
                    // failure, so later calls for the url can start a new download.
                    listenersByUrl.remove(url);
                    return true;
                } catch (Exception e) {
                    Logz.e(e);
                    // Only the final failed attempt notifies listeners, and each registered
                    // listener gets that attempt's exception; earlier failures are just logged.
                    if (retry >= 3) {
                        List list = (List) listenersByUrl.get(url);
                        if (list != null && list.size() > 0) {
                            for (Iterator it = list.iterator(); it.hasNext(); ) {
                                OnDownloadListener onDownloadListener = (OnDownloadListener) it.next();
                                if (onDownloadListener != null) {
                                    onDownloadListener.onDownloadFailed(e);
                                }
                            }
                        }
                    }
                } finally {
                    // On failure, cleanup of the listener map waits for the final attempt, so
                    // listeners stay registered while retries continue.
                    if (retry >= 3) {
                        List list = (List) listenersByUrl.get(url);
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        listenersByUrl.remove(url);
                    }
                    // The sidecar stream is closed after each attempt, once props.store has
                    // written and flushed the recorded size.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e2) {
                            Logz.e(e2);
                        }
                    }
                }
            }

            // Reached only after three failed attempts.
            MethodTracer.o(58378);
            return false;
        } else {
            // Another call already holds the download for this URL; this one returns false right
            // after queuing its listener.
            MethodTracer.o(58378);
            return false;
        }
    }

    /**
     * Returns the sidecar's properties, or an empty set when it is missing, not a regular file, or
     * unreadable; a missing sidecar is created empty as a side effect.
     */
    private static Properties loadProgressProperties(File file) {
        MethodTracer.i(58379);
        File fileProp = new File(file.getParent(), file.getName() + ".prop");
        if (fileProp.exists() && fileProp.isFile()) {
            InputStream is = null;
            try {
                is = new FileInputStream(fileProp);
                Properties props = new Properties();
                props.load(is);
                MethodTracer.o(58379);
                return props;
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
            }
        } else if (!fileProp.exists()) {
            try {
                fileProp.createNewFile();
            } catch (IOException e) {
                Logz.e(e);
            }
        }
        Properties p = new Properties();
        MethodTracer.o(58379);
        return p;
    }

    /**
     * This is true from the first request until the download succeeds or the final failure
     * cleanup runs.
     */
    public static boolean isDownloading(String url) {
        MethodTracer.i(58375);
        // A URL that has only received addListener calls counts as well, whether or not any
        // request is running.
        boolean b = listenersByUrl.containsKey(url);
        MethodTracer.o(58375);
        return b;
    }


    /**
     * Uses the same test as the start of downloadFile: the file's length must equal the recorded
     * size, and a missing size gives -1 and so false. Calling it may create an empty sidecar.
     */
    public static boolean isDownloadComplete(File file) {
        MethodTracer.i(58376);
        final Properties props = loadProgressProperties(file);
        long totalSize = -1;
        try {
            totalSize = Long.parseLong(props.getProperty("size", "-1"));
        } catch (Exception e) {
            Logz.e(e);
        }
        if (file.exists() && file.length() == totalSize) {
            MethodTracer.o(58376);
            return true;
        } else {
            MethodTracer.o(58376);
            return false;
        }
    }

    /**
     * Registers a listener without starting anything; because it makes the list non-empty, a later
     * downloadFile for the URL returns false instead of downloading until the entry is removed.
     */
    public static void addListener(String url, OnDownloadListener listener) {
        MethodTracer.i(58377);
        List list = (List) listenersByUrl.get(url);
        if (list == null) {
            list = new ArrayList<OnDownloadListener>();
            listenersByUrl.put(url, list);
        }
        list.add(listener);
        MethodTracer.o(58377);
    }

    // Rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown unchanged
        // while callers need not declare it.
        throw (T) thrown;
    }
}
