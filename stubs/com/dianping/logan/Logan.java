// Stand-in for the Logan log engine (com.dianping.logan, not served by the registry): a plain
// file engine. Lines are appended to one file per day under the engine's folder; uploads hand
// each file to the app's SendLogRunnable on the engine's own thread. Only the members the app
// calls, under the names it calls them.
package com.dianping.logan;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.dianping.logan.action.SendLogAction;
import com.dianping.logan.send.SendLogRunnable;
import com.dianping.logan.util.LoganUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logan {

    /** one stored log file */
    public static class Record {
        public final Uri uri;
        public final String fileName;

        Record(Uri uri, String fileName) {
            this.uri = uri;
            this.fileName = fileName;
        }
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static File dir;
    private static final List<String> uploaded = new ArrayList<>();

    /** sets the engine's folder (under the app's files) */
    public static synchronized void init(Context context, String folder) {
        dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
    }

    /** appends one line to today's file */
    public static void w(String log, int type) {
        File folder = dir;
        if (folder == null || log == null) {
            return;
        }
        WORKER.execute(() -> {
            File file = new File(folder, LoganUtil.formatDateUs(System.currentTimeMillis()) + ".log");
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(type + "\t" + log + "\n");
            } catch (IOException ignored) {
                // a line that can't be written is dropped, as a full disk drops it
            }
        });
    }

    /** waits until the lines written so far are on disk */
    public static void f() {
        try {
            WORKER.submit(() -> { }).get();
        } catch (Exception ignored) {
        }
    }

    /** runs the block once the engine has written what it holds */
    public static void a(Runnable block) {
        WORKER.execute(block);
    }

    /** runs the block on the engine's thread */
    public static void i(Runnable block) {
        WORKER.execute(block);
    }

    /** the days that have a log file, as yyyy-MM-dd; null when there are none */
    public static List<String> b() {
        File folder = dir;
        String[] names = folder == null ? null : folder.list((d, name) -> name.endsWith(".log"));
        if (names == null || names.length == 0) {
            return null;
        }
        Arrays.sort(names);
        List<String> days = new ArrayList<>();
        for (String name : names) {
            days.add(name.substring(0, name.length() - 4));
        }
        return days;
    }

    /** the files of the day that starts at dayMillis */
    public static List<Record> d(long dayMillis) {
        List<Record> out = new ArrayList<>();
        File file = new File(dir, LoganUtil.formatDateUs(dayMillis) + ".log");
        if (dir != null && file.exists()) {
            out.add(new Record(Uri.fromFile(file), file.getName()));
        }
        return out;
    }

    /** marks a file as sent */
    public static synchronized void h(String fileName, String path) {
        uploaded.add(path);
    }

    /** how often the file was handed out for sending */
    public static synchronized int g(String fileName, String path) {
        int n = 0;
        for (String p : uploaded) {
            if (p.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** sends each (path, name) file through the runnable, one after another */
    public static void j(int type, String name, List<Pair<String, String>> files, SendLogRunnable runnable, String syncId) {
        if (files == null || runnable == null) {
            return;
        }
        for (Pair<String, String> file : files) {
            SendLogAction action = new SendLogAction();
            action.a = type;
            action.b = file.second != null ? file.second : name;
            action.c = file.first;
            action.f = syncId;
            WORKER.execute(() -> {
                synchronized (runnable) {
                    runnable.setAction(action);
                    runnable.run();
                }
            });
        }
    }
}
