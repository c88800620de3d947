/*
 * Walks directory trees breadth-first and collects the absolute paths of files whose type is in
 * MusicScanUtils.getScanTypes(), grouped by type. find clears the shared queue and scanned-path
 * list, seeds the queue with recursive and non-recursive roots at depth 0, then hands off to
 * searchDirectories. searchDirectories drains the queue and adds subdirectories through enqueue,
 * notifying the listeners once per directory. The hidden, cache and depth options and the
 * listeners are read during the walk, so they must be set before find runs. Another thread can end
 * a walk early through setIdle, because the loop re-reads the volatile idle flag before each
 * directory.
 */
package com.zentezo.zalnera.record.tools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.commonbusiness.base.utils.MusicScanUtils;
import com.dorvinia.cylavik.sdk.platformtools.FileTypeUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FilesFinder {
    /**
     * Receives the absolute path of each directory just before it is listed.
     */
    public interface OnDirectorScanningListener {
        void onDirectorScanning(String target);
    }

    /**
     * Receives a directory's absolute path and a map from each scan type to the files of that type
     * found directly in that directory.
     */
    public interface OnFilesFindedListener {
        void onFilesFinded(String target, Map<String, List<String>> files);
    }

    private static final String TAG_PREFIX = "files_finder_";
    public static final int FLAG_TRUE = 1;
    public static final int FLAG_FALSE = 0;

    // 单列遍历类
    private static FilesFinder instance = null;
    // 空闲标志
    private volatile boolean idle = true;
    // 扫描过的路径
    private ArrayList<String> scannedPaths = null;
    // 待扫描路径队列
    private LinkedList<QueuedDirectory> pendingDirectories = null;
    // 最大递归深度
    private int maxDepth = -1;
    // 是否搜索隐藏目录标志
    private boolean includeHidden = false;
    // 是否搜索缓存目录标志
    private boolean includeCache = false;
    // 扫描到新文件的回调接口
    private OnFilesFindedListener filesFindedListener = null;
    // 扫描目录切换回调接口
    private OnDirectorScanningListener directorScanningListener = null;

    private FilesFinder() {
        scannedPaths = new ArrayList<String>();
        pendingDirectories = new LinkedList<QueuedDirectory>();
    }

    /**
     * Lazily creates the one shared finder under the class lock; every caller shares its queue,
     * options and listeners.
     */
    public static FilesFinder getInstance() {
        MethodTracer.i(1502);
        if (instance == null) {
            synchronized (FilesFinder.class) {
                if (instance == null) {
                    instance = new FilesFinder();
                }
            }
        }
        FilesFinder finder = instance;
        MethodTracer.o(1502);
        return finder;
    }

    /**
     * Returns null when there are no scan types, otherwise a map from each scan type to every
     * matching path. Null lists are accepted, and null, missing or non-directory roots are
     * skipped.
     */
    public Map<String, List<String>> find(List<File> dirRecursives, List<File> dirNoRecursives) {
        Map<String, List<String>> result = null;
        MethodTracer.i(1503);
        // Cleared before the queue is reset, so isScanning reports true for the whole walk and the
        // loop in searchDirectories can run.
        this.idle = false;
        if (pendingDirectories != null) {
            pendingDirectories.clear();
        }

        if (scannedPaths != null) {
            scannedPaths.clear();
        }

        List<String> types = MusicScanUtils.getScanTypes();
        if (types.size() == 0) {
            MethodTracer.o(1503);
            return result;
        }

        if (dirRecursives != null) {
            for (File root1 : dirRecursives) {
                if (root1 != null && root1.exists() && root1.isDirectory()) {
                    enqueue(new QueuedDirectory(root1, true, 0));
                }
            }
        }

        // Non-recursive roots are queued after the recursive ones; enqueue drops one equal to a
        // root already pending, so the recursive entry wins.
        if (dirNoRecursives != null && dirNoRecursives.size() > 0) {
            for (File root1 : dirNoRecursives) {
                if (root1 != null && root1.exists() && root1.isDirectory()) {
                    enqueue(new QueuedDirectory(root1, false, 0));
                }
            }
        }

        result = searchDirectories(types);
        this.idle = true;
        MethodTracer.o(1503);
        return result;
    }

    /**
     * Stops a running walk after the directory in progress; searchDirectories then returns the
     * partial result gathered so far.
     */
    public void setIdle() {
        this.idle = true;
    }

    public void setIncludeHidden(boolean newIncludeHidden) {
        this.includeHidden = newIncludeHidden;
    }

    public boolean isScanning() {
        return !idle;
    }

    public void setFilesFindedListener(OnFilesFindedListener listener) {
        this.filesFindedListener = listener;
    }

    public void setDirectorScanningListener(OnDirectorScanningListener listener) {
        this.directorScanningListener = listener;
    }

    /**
     * Zero or less means no limit. With 2, subdirectories are queued from depths 0 and 1, so files
     * at depth 2 are collected but nothing deeper is visited.
     */
    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public void setIncludeCache(boolean includeCache) {
        this.includeCache = includeCache;
    }

    /**
     * Uses pendingDirectories as a FIFO queue, so the walk is breadth-first. Each directory's
     * files go both into the overall result and into a per-directory map given to the listener.
     */
    private Map<String, List<String>> searchDirectories(List<String> types) {
        MethodTracer.i(1504);
        Map<String, List<String>> result = null;
        result = new HashMap<String, List<String>>();
        if (types != null && types.size() > 0) {
            for (String type : types) {
                result.put(type, new ArrayList<String>());
            }
        }
        // When a filter is returned, only the entries it accepts are listed, so a subdirectory is
        // followed only if the filter lets it through.
        FileFilter fileFilter = FileTypeUtils.createTypeFilter(types);

        while (pendingDirectories.size() > 0 && !idle) {
            Ln.debug("yks mQueuedDirectors.size = %s ", pendingDirectories.size());
            // A fresh map per directory, pre-filled with an empty list for every type, so the
            // listener always sees every type key.
            Map<String, List<String>> temp = new HashMap<String, List<String>>();
            if (types != null && types.size() > 0) {
                for (String type : types) {
                    temp.put(type, new ArrayList<String>());
                }
            }

            String fileName = null;
            QueuedDirectory queuedDirectory = pendingDirectories.remove(0);
            if (queuedDirectory == null || queuedDirectory.directory == null) {
                continue;
            }

            // The lower-cased absolute path is the key, so two paths differing only in case count
            // as one directory.
            fileName = queuedDirectory.directory.getAbsolutePath().toLowerCase();
            if (scannedPaths.contains(fileName)) {
                continue;
            }
            if (directorScanningListener != null) {
                directorScanningListener.onDirectorScanning(queuedDirectory.directory.getAbsolutePath());

            }

            File[] content = null;
            if (fileFilter != null) {
                content = queuedDirectory.directory.listFiles(fileFilter);
            } else {
                content = queuedDirectory.directory.listFiles();
            }
            if (content != null && content.length > 0) {
                // Recorded only when the listing has entries, so an empty or unreadable directory
                // is not marked as scanned.
                scannedPaths.add(fileName);

                int fileCount = content.length;
                for (int i = 0; i < fileCount; i++) {
                    File file = content[i];
                    if (file.isDirectory()) {
                        // The recursive flag is inherited by queued children, so no directory is
                        // ever queued beneath a non-recursive root.
                        if (!queuedDirectory.recursive) {
                            Ln.debug("yks ignore unRecursive path : %s",
                                    queuedDirectory.directory.getAbsolutePath());
                            continue;
                        }
                        if (maxDepth <= 0 || queuedDirectory.depth < maxDepth) {
                            // Names starting with '.' are skipped unless includeHidden is set.
                            if (includeHidden || file.getName().charAt(0) != '.') {
                                // Case-insensitive substring test: "MyCacheDir" is skipped unless
                                // includeCache is set.
                                if (!includeCache && file.getName().toLowerCase().contains("cache")) {
                                    continue;
                                }
                                enqueue(new QueuedDirectory(file, queuedDirectory.recursive, queuedDirectory.depth + 1));
                            }
                        }
                    } else if (file.isFile()) {
                        // fileName is reused here to hold the file's type; an empty type means the
                        // file is ignored.
                        fileName = FileTypeUtils.getFileType(file.getName());
                        if (fileName.length() > 0) {
                            // Types not in the scan list have no entry in the map, so their files
                            // are dropped.
                            List<String> files = result.get(fileName);
                            if (files != null) {
                                files.add(file.getAbsolutePath());
                            }

                            files = temp.get(fileName);
                            if (files != null) {
                                files.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }

            // The check passes whenever scan types exist, so the listener fires even for
            // directories that gave no files.
            if (temp.size() > 0 && filesFindedListener != null) {
                filesFindedListener.onFilesFinded(queuedDirectory.directory.getAbsolutePath(), temp);
            }
        }
        Ln.debug("ykss scan methods return");
        MethodTracer.o(1504);
        return result;
    }

    /**
     * depth counts levels below the root the entry came from, starting at 0.
     */
    private static class QueuedDirectory {
        File directory = null;
        boolean recursive = true;
        int depth = 0;

        public QueuedDirectory(File directory, boolean recursive, int depth) {
            this.directory = directory;
            this.recursive = recursive;
            this.depth = depth;
        }
    }

    /**
     * Ignores null and skips an entry whose File equals one already pending; paths already scanned
     * are filtered later, in searchDirectories.
     */
    private void enqueue(QueuedDirectory queuedDir) {
        MethodTracer.i(1506);
        if (queuedDir == null) {
            MethodTracer.o(1506);
            return;
        }
        if (pendingDirectories != null) {
            Object[] objs = pendingDirectories.toArray();
            boolean containsSame = false;
            for (Object object : objs) {
                if (object != null) {
                    if (((QueuedDirectory) object).directory != null && ((QueuedDirectory) object).directory
                            .equals(queuedDir.directory)) {
                        containsSame = true;
                        break;
                    }
                }
            }
            if (!containsSame) {
                pendingDirectories.add(queuedDir);
            }
        }
        MethodTracer.o(1506);
    }
}
