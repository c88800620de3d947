/*
 * Keeps an image cache directory under the app cache in check. A lazily created singleton owns a
 * dedicated HandlerThread, and each schedule method posts a check that runs 5 seconds later on
 * that thread. One check clears the cache when the directory exceeds 200 MB; the other clears it
 * when usable external storage falls below 200 MB. Clearing deletes files until the directory is
 * down to about minCacheCheckSize, then records the freed amount and broadcasts it on EventBus.
 */
package com.dorvinia.cylavik.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.format.Formatter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.library.GlideImageLoaderStrategy;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DiskCacheUtil {
    /**
     * Human-readable size of the most recent clear; it stays empty until a clear frees something.
     */
    public static String lastClearSize = "";
    private String cacheDir = "";
    private Handler cacheHandler;

    private DiskCacheUtil() {
        cacheDir = ApplicationContext.getAppContext().getCacheDir() + "/183/ExampleApp/Caches/Image/";
        HandlerThread mHandlerThread = new HandlerThread("DiskCacheUtilThread");
        mHandlerThread.start();
        cacheHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Size the cache is trimmed toward: one tenth of the Glide maximum disk cache size.
     */
    private static final long minCacheCheckSize = GlideImageLoaderStrategy.maxDiskCacheSize / 10;

    private long getFreeSpace() {
        MethodTracer.i(1099);
        File fileCachePath = Environment.getExternalStorageDirectory();

        long freeSpace = fileCachePath.getUsableSpace();

        MethodTracer.o(1099);
        return freeSpace;
    }

    /**
     * Size is measured on cacheDir while files are listed from path; both callers pass cacheDir,
     * so the two refer to the same directory.
     */
    private void clearCacheDir(String path, Context context) {
        MethodTracer.i(1100);

        long cacheSize = FileUtils.getFileSize(new File(cacheDir));
        File[] files = FileUtils.listFiles2(path);
        if (files == null || files.length == 0) {
            MethodTracer.o(1100);
            return;
        }

        long clearSize = 0;
        for (File f : files) {
            // Files are taken in listing order and each is counted before it is deleted. For
            // example, with cacheSize 250 MB and a 20 MB target, deletion stops once at least 230
            // MB has been counted.
            if (clearSize < cacheSize - minCacheCheckSize) {
                clearSize += f.length();
                f.delete();
            }
        }
        // If nothing was deleted, no event is posted and lastClearSize keeps its previous value.
        if (clearSize == 0) {
            MethodTracer.o(1100);
            return;
        }
        lastClearSize = Formatter.formatFileSize(context, clearSize);
        EventBus.getDefault().post(new DisCacheClearEvent(Formatter.formatFileSize(context, clearSize)));
        MethodTracer.o(1100);
    }

    public static volatile DiskCacheUtil instance = null;

    public class DisCacheClearEvent {
        public String clearSize;

        public DisCacheClearEvent(String msg) {
            clearSize = msg;
        }
    }

    /**
     * Double-checked locking on the volatile field creates the instance, and so its HandlerThread,
     * at most once.
     */
    public static DiskCacheUtil getInstance() {
        MethodTracer.i(1096);
        if (instance == null) {
            synchronized (DiskCacheUtil.class) {
                if (instance == null) {
                    instance = new DiskCacheUtil();
                }
            }
        }
        MethodTracer.o(1096);
        return instance;
    }

    public void scheduleCleanup(final Context context) {
        MethodTracer.i(1097);
        cacheHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(1094);
                // 200 MB
                if (FileUtils.getFileSize(new File(cacheDir)) > 209715200L) {
                    clearCacheDir(cacheDir, context);
                }
                MethodTracer.o(1094);
            }
        }, 5 * 1000);
        MethodTracer.o(1097);
    }

    public void scheduleSizeCheck(final Context context) {
        MethodTracer.i(1098);
        cacheHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(1095);
                // 200 MB
                if (getFreeSpace() < 209715200L) {
                    clearCacheDir(cacheDir, context);
                }
                MethodTracer.o(1095);
            }
        }, 5 * 1000);
        MethodTracer.o(1098);
    }
}
