package com.dorvinia.audio.player.conn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The player's download tasks that have started and not yet ended. */
public class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    void add(DownloadTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    /** A task takes itself out when its run ends. */
    public void remove(DownloadTask task) {
        tasks.remove(task);
    }

    /** How many tasks other than the given one are still running. */
    int countOthers(DownloadTask task) {
        int count = 0;
        for (DownloadTask t : tasks) {
            if (t != task) {
                count++;
            }
        }
        return count;
    }
}
