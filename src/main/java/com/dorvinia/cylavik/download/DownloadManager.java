/*
 * Runs queued downloads on a thread pool, with the wait queue and the running map guarded by the
 * manager's own lock. download() adds a PendingRequest to the wait queue, and schedule() moves
 * requests into the running map while fewer than maxTaskNum run, starting runDownload for each on
 * a pool thread. runDownload goes through fetch (keep a matching existing file, one optional
 * retry) and fetchOnce (HTTP into a .tmp file, resume record, md5 check, move into place), then
 * unzips if asked and writes the JSON record. Its finally step frees the slot, tells the finish
 * listeners and schedules again. Until init supplies a context, nothing is remembered or resumed.
 */
package com.dorvinia.cylavik.download;

import android.content.Context;
import android.content.SharedPreferences;
import com.dorvinia.cylavik.download.db.DataBaseManager;
import com.dorvinia.cylavik.download.db.ThreadInfo;
import com.dorvinia.cylavik.download.utils.DownloadUtil;
import com.dorvinia.cylavik.download.utils.DownloadWaitQueue;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads files over HTTP(S), at most maxTaskNum at a time; the others wait in a queue in
 * order. Each download is known by its tag: a tag already running or waiting is not added again.
 * Finished downloads are remembered (url, path, md5) until deleted. A resumable download keeps
 * its progress (ThreadInfo: bytes written so far) in the download database (DataBaseManager), so
 * a download broken off goes on from there the next time; the record goes once it is complete.
 * A paused download stops where it is (its temp file stays) and a canceled one stops for good;
 * neither is remembered.
 */
public class DownloadManager {

    /**
     * SharedPreferences file holding one JSON string per tag, written by remember and read by
     * getDownloadInfo.
     */
    private static final String PREFS = "lz_download_info";
    /**
     * Chunk size for md5, copy and unzip; the HTTP copy loop uses the configuration's buffer size
     * instead.
     */
    private static final int BUFFER = 16 * 1024;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DownloadManager instance;

    private Context context;
    /**
     * Used until init passes a non-null configuration; its maxTaskNum bounds schedule.
     */
    private DownloadConfiguration configuration = new DownloadConfiguration.Builder().build();
    /**
     * The pool itself has no limit; how many downloads run at once is bounded only by schedule.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Requests not yet started, taken in order by schedule; stop and delete find entries by
     * comparing each PendingRequest with the tag.
     */
    private final DownloadWaitQueue<PendingRequest> requestWaitQueue = new DownloadWaitQueue<>();
    /**
     * Running downloads by tag; its size is what schedule compares with maxTaskNum.
     */
    private final LinkedHashMap<String, PendingRequest> mDownloaderMap = new LinkedHashMap<>();
    /**
     * Copy-on-write so runDownload can go through the listeners outside the lock while others
     * register.
     */
    private final List<DownloadTaskFinishListener> finishListeners = new CopyOnWriteArrayList<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, DownloadConfiguration configuration) {
        // The singleton keeps the application context when there is one, rather than the context
        // passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (configuration != null) {
            this.configuration = configuration;
        }
        // Starts requests queued before init, now under the new maxTaskNum.
        schedule();
    }

    public void registerDownloadFinishListener(DownloadTaskFinishListener listener) {
        if (listener != null && !finishListeners.contains(listener)) {
            finishListeners.add(listener);
        }
    }

    /** Queues the download; false if the tag is already running or waiting, or has no url. */
    public boolean download(DownloadRequest request, String tag, DownloadListener listener) {
        if (request == null || request.uri == null || request.uri.isEmpty()) {
            return false;
        }
        // Without a tag the uri is the key, so two untagged requests for the same uri count as
        // duplicates.
        String key = tag != null ? tag : request.uri;
        synchronized (this) {
            // Check and add happen under one lock, so two calls with the same key cannot both be
            // queued.
            if (mDownloaderMap.containsKey(key) || requestWaitQueue.contains(key)) {
                return false;
            }
            requestWaitQueue.add(new PendingRequest(key, request, listener));
            schedule();
        }
        return true;
    }

    /** True while the tag's download runs (not while it waits in the queue). */
    public synchronized boolean isRunning(String tag) {
        return tag != null && mDownloaderMap.containsKey(tag);
    }

    /** Stops the tag's download, waiting or running; a running one ends with onDownloadPaused. */
    public void pause(String tag) {
        stop(tag, false);
    }

    /** Stops the tag's download, waiting or running; a running one ends with onDownloadCanceled. */
    public void cancel(String tag) {
        stop(tag, true);
    }

    /**
     * A waiting request just leaves the queue, with no listener call; a running one only gets a
     * flag, which fetchOnce reads after each chunk it reads, so connecting, md5 checking and
     * unzipping run on regardless. An unknown tag changes nothing.
     */
    private synchronized void stop(String tag, boolean cancel) {
        Iterator<PendingRequest> waiting = requestWaitQueue.iterator();
        while (waiting.hasNext()) {
            if (waiting.next().equals(tag)) {
                waiting.remove();
            }
        }
        PendingRequest running = mDownloaderMap.get(tag);
        if (running != null) {
            if (cancel) {
                running.canceled = true;
            } else {
                running.paused = true;
            }
        }
    }

    /** Cancels the tag's download, forgets it and deletes its file. */
    public void delete(String tag) {
        DownloadInfo info;
        synchronized (this) {
            Iterator<PendingRequest> waiting = requestWaitQueue.iterator();
            while (waiting.hasNext()) {
                if (waiting.next().equals(tag)) {
                    waiting.remove();
                }
            }
            PendingRequest running = mDownloaderMap.get(tag);
            if (running != null) {
                running.canceled = true;
            }
            // Read before the preferences entry is removed, so the file path is still known.
            info = getDownloadInfo(tag);
            if (context != null) {
                prefs().edit().remove(tag).apply();
                DataBaseManager.getInstance(context).deleteByTag(tag);
            }
        }
        // The file is deleted outside the lock.
        if (info != null && info.path != null) {
            new File(info.path).delete();
        }
    }

    /** What is remembered of the tag's finished download, or null. */
    public synchronized DownloadInfo getDownloadInfo(String tag) {
        // Null until init has set the context.
        if (context == null || tag == null) {
            return null;
        }
        String json = prefs().getString(tag, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            DownloadInfo info = new DownloadInfo();
            info.tag = tag;
            // optString's fallback makes a missing key null; remember writes md5 as "" when the
            // request had none, so that case comes back as "", not null.
            info.uri = o.optString("uri", null);
            info.path = o.optString("path", null);
            info.md5 = o.optString("md5", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Needs the context; every caller checks it for null first.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void schedule() {
        // Fills free slots in queue order: with maxTaskNum 2, one running and three waiting, one
        // request is started. A maxTaskNum of 0 or less leaves every request waiting.
        while (mDownloaderMap.size() < configuration.getMaxTaskNum() && !requestWaitQueue.isEmpty()) {
            final PendingRequest next = requestWaitQueue.poll();
            if (next == null) {
                continue;
            }
            // Put into the map before the task is submitted, so isRunning, duplicate checks and
            // the slot count see it at once.
            mDownloaderMap.put(next.tag, next);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runDownload(next);
                }
            });
        }
    }

    /**
     * Runs on a pool thread, so every listener call for this download happens there.
     */
    private void runDownload(PendingRequest pending) {
        DownloadRequest request = pending.request;
        DownloadListener listener = pending.listener;
        String tag = pending.tag;
        try {
            if (listener != null) {
                listener.onStarted(tag);
            }
            File target = fetch(pending);
            if (request.unzip) {
                // Unzips into unzipPath, else next to the file in the request's folder; the zip
                // itself is kept.
                File dir = new File(request.unzipPath != null ? request.unzipPath : target.getParent());
                unzip(target, dir);
            }
            // Written only after download and unzip both succeeded, so a failure leaves no record.
            remember(tag, request, target);
            if (listener != null) {
                listener.onCompleted(tag);
            }
        } catch (DownloadException e) {
            if (listener != null) {
                if (e.getErrorCode() == DownloadException.ERROR_CANCELED) {
                    listener.onDownloadCanceled(tag);
                } else if (e.getErrorCode() == DownloadException.ERROR_PAUSED) {
                    listener.onDownloadPaused(tag);
                } else {
                    listener.onFailed(tag, e);
                }
            }
        } finally {
            // Runs on every exit, paused included and also when an unchecked exception escapes.
            // The tag leaves the map before the finish listeners run, so a listener can queue the
            // same tag again, and schedule then fills the freed slot.
            synchronized (this) {
                mDownloaderMap.remove(tag);
            }
            for (DownloadTaskFinishListener l : finishListeners) {
                l.onDownloadTaskFinish(tag);
            }
            schedule();
        }
    }

    private File fetch(PendingRequest pending) throws DownloadException {
        DownloadRequest request = pending.request;
        if (request.folder == null) {
            throw new DownloadException(DownloadException.ERROR_BAD_REQUEST, "no folder for " + request.uri);
        }
        String name = request.name != null ? request.name : DownloadUtil.getFileName(request.uri);
        File target = new File(request.folder, name);
        // With integrity off or no md5, md5Matches is true, so any existing file of that name is
        // kept unless replaceEnable is set.
        if (target.isFile() && !request.replaceEnable && md5Matches(request, target)) {
            return target;
        }
        try {
            return fetchOnce(pending, target);
        } catch (DownloadException e) {
            // One more attempt, for any error but cancel and pause (an md5 mismatch included); a
            // second failure is thrown as it is. The retry resumes from whatever record and temp
            // file the first attempt left.
            if (request.retry && e.getErrorCode() != DownloadException.ERROR_CANCELED
                    && e.getErrorCode() != DownloadException.ERROR_PAUSED) {
                return fetchOnce(pending, target);
            }
            throw e;
        }
    }

    private File fetchOnce(PendingRequest pending, File target) throws DownloadException {
        DownloadRequest request = pending.request;
        DownloadListener listener = pending.listener;
        File tempDir = request.tempFolder != null ? request.tempFolder : request.folder;
        tempDir.mkdirs();
        request.folder.mkdirs();
        // The partial file is the target name plus ".tmp", in tempFolder or else in the folder
        // itself.
        File temp = new File(tempDir, target.getName() + ".tmp");
        DataBaseManager progress = request.resumable && context != null ? DataBaseManager.getInstance(context) : null;
        // Progress is resumed only for resumable requests after init and when the temp file
        // exists.
        long done = progress != null && temp.isFile() ? resumeFrom(progress, pending.tag, temp) : 0L;
        if (!request.resumable) {
            temp.delete();
        }
        HttpURLConnection connection = null;
        try {
            if (listener != null) {
                listener.onConnecting(pending.tag);
            }
            connection = (HttpURLConnection) new URL(request.uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Asks only for the bytes after those already written.
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !partial) {
                throw new DownloadException(DownloadException.ERROR_HTTP, "http " + code + " for " + request.uri);
            }
            // A 200 answer carries the whole file, so writing restarts at 0 and setLength below
            // truncates the old bytes.
            if (!partial) {
                done = 0L;
            }
            long length = connection.getContentLengthLong();
            // E.g. 4000 bytes kept and a 206 of length 6000 give a total of 10000; an unknown
            // length gives -1, so percent stays 0 and onProgress fires only once.
            long total = length >= 0 ? done + length : -1L;
            if (progress != null) {
                // The record is replaced with one holding the current total and written count.
                progress.deleteByTag(pending.tag);
                progress.insert(new ThreadInfo(0, pending.tag, request.uri, 0L, total, done));
            }
            if (listener != null) {
                listener.onConnected(pending.tag, total, partial);
            }
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 RandomAccessFile out = new RandomAccessFile(temp, "rw")) {
                // Cuts off bytes past the resume point: the record can lag behind the file, since
                // it is only updated when the percent changes, and the extra bytes are rewritten.
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[configuration.getBufferSize()];
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after a chunk is read and before it is written. Cancel drops the
                    // record and the temp file; pause keeps both, so a later request for the same
                    // tag resumes from the last recorded count.
                    if (pending.canceled) {
                        if (progress != null) {
                            progress.deleteByTag(pending.tag);
                        }
                        temp.delete();
                        throw new DownloadException(DownloadException.ERROR_CANCELED, "canceled " + pending.tag);
                    }
                    if (pending.paused) {
                        throw new DownloadException(DownloadException.ERROR_PAUSED, "paused " + pending.tag);
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Writes to the database only when the whole percent changes, e.g. once at 25
                    // % (2500 of 10000) rather than on every chunk.
                    if (progress != null && percent != lastPercent) {
                        progress.updateFinished(pending.tag, 0, done);
                    }
                    if (listener != null && percent != lastPercent) {
                        listener.onProgress(pending.tag, done, total, percent);
                    }
                    lastPercent = percent;
                }
            }
        } catch (IOException e) {
            // The temp file and record stay after an I/O error, so a retry or a later request
            // resumes.
            throw new DownloadException(DownloadException.ERROR_IO, String.valueOf(e.getMessage()), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // On a mismatch the temp file goes, so the next attempt starts at 0 since resumeFrom needs
        // the temp file.
        if (!md5Matches(request, temp)) {
            temp.delete();
            throw new DownloadException(DownloadException.ERROR_MD5, "md5 mismatch for " + request.uri);
        }
        if (progress != null) {
            progress.deleteByTag(pending.tag);
        }
        target.delete();
        // renameTo can fail, e.g. when the temp folder is on another file system; the bytes are
        // then copied and the temp file removed.
        if (!temp.renameTo(target)) {
            copy(temp, target);
            temp.delete();
        }
        return target;
    }

    /** Bytes of the tag's download recorded as written (and held by the temp file), else 0. */
    private static long resumeFrom(DataBaseManager progress, String tag, File temp) {
        List infos = progress.getThreadInfos(tag);
        if (infos.isEmpty()) {
            return 0L;
        }
        long finished = ((ThreadInfo) infos.get(0)).getFinished();
        // A recorded count larger than the temp file cannot be trusted, so the download restarts
        // at 0.
        return finished <= temp.length() ? finished : 0L;
    }

    private static boolean md5Matches(DownloadRequest request, File file) throws DownloadException {
        // Nothing to check counts as a match.
        if (!request.integrityEnable || request.md5 == null || request.md5.isEmpty()) {
            return true;
        }
        return request.md5.equalsIgnoreCase(md5Of(file));
    }

    private static String md5Of(File file) throws DownloadException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[BUFFER];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte; the caller compares ignoring case, so an
                // uppercase md5 matches too.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new DownloadException(DownloadException.ERROR_IO, "cannot read " + file, e);
        }
    }

    private static void copy(File from, File to) throws DownloadException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[BUFFER];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new DownloadException(DownloadException.ERROR_IO, "cannot write " + to, e);
        }
    }

    private static void unzip(File zip, File dir) throws DownloadException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // The trailing separator matters: with dir /a/b, an entry resolving to /a/bc/x would
            // pass a plain "/a/b" prefix but fails "/a/b/".
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry resolving outside dir, e.g. through "../", stops the whole unzip; files
                // already written stay.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new DownloadException(DownloadException.ERROR_UNZIP, "entry outside folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an archive need not list directory entries before
                // its files.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // Reads end at the current entry's end, not the archive's.
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            throw new DownloadException(DownloadException.ERROR_UNZIP, "cannot unzip " + zip, e);
        }
    }

    private synchronized void remember(String tag, DownloadRequest request, File file) {
        if (context == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("uri", request.uri);
            o.put("path", file.getAbsolutePath());
            // An empty string stands in for a missing md5, since a null value would drop the key.
            o.put("md5", request.md5 != null ? request.md5 : "");
            prefs().edit().putString(tag, o.toString()).apply();
        } catch (JSONException ignored) {
            // the values are plain strings
        }
    }

    /** A download waiting or running; equal to its tag, so the queue can be searched by tag. */
    private static final class PendingRequest {
        final String tag;
        final DownloadRequest request;
        final DownloadListener listener;
        /**
         * Set by stop under the manager lock and read by the download thread without it, hence
         * volatile; never cleared, since a new download() makes a new PendingRequest.
         */
        volatile boolean canceled;
        volatile boolean paused;

        PendingRequest(String tag, DownloadRequest request, DownloadListener listener) {
            this.tag = tag;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            // Lets a PendingRequest be compared with a bare tag, as stop and delete do.
            if (o instanceof String) {
                return tag.equals(o);
            }
            return o instanceof PendingRequest && tag.equals(((PendingRequest) o).tag);
        }

        @Override
        public int hashCode() {
            return tag.hashCode();
        }
    }
}
