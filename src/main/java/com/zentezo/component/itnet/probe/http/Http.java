/*
 * Runs an HTTP speed probe against one configured URL, splitting the requested package count
 * across up to two HttpTask runs made one after another on the calling thread. Each task's
 * per-package results are wrapped in an HttpResult and handed to the callback. stop() may come
 * from another thread, so the stop flag and the current task are volatile.
 */
package com.zentezo.component.itnet.probe.http;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zentezo.component.itnet.base.utils.LogUtils;
import com.zentezo.component.itnet.probe.module.CheckTaskPerformer;
import com.zentezo.component.itnet.probe.module.TaskStatus;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

/**
 * 测速
 */
public class Http implements CheckTaskPerformer {

    public static final String SMALL_FILE = "small_file";

    /**
     * Caps how many tasks run and is also the divisor that sizes each task.
     */
    private final int PARTS = 2;//分2个HTTP请求运行
    private Config config;
    private volatile HttpTask task;
    private HttpCallback callback;
    private volatile boolean isUserStop = false;

    /**
     * A null config fails at once with NullPointerException; a null callback is allowed, and every
     * report is then skipped.
     */
    public Http(Config config, HttpCallback callback) {
        if (config == null) {
            throw new NullPointerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public void run() {
        // 负责管理多个HttpTask
        MethodTracer.i(83448);
        boolean keepAlive = false;
        long startTime = SystemClock.elapsedRealtime();
        String urlString = config.getUrl();
        // An empty or null URL is reported once with a null result and the unknown-host status,
        // and no task runs.
        if (TextUtils.isEmpty(urlString)) {
            if (null != callback) {
                callback.onHttpFinish(null, TaskStatus.TASK_STATUS_ERROR_UNKNOW_HOST);
            }
            MethodTracer.o(83448);
            return;
        }
        // Runs min(2, countPerRoute) tasks of ceil(countPerRoute / 2) packages each. A count of 5
        // gives two tasks of 3, so 6 packages in all; 1 gives one task of 1; 0 or less runs
        // nothing and reports nothing.
        for (int i = 0; i < Math.min(PARTS, config.countPerRoute); i++) {
            int count = (int) Math.ceil(config.countPerRoute / (double) PARTS);
            task = new HttpTask(urlString, count, config.interval, keepAlive);//执行
            // The task is published before this check, so a concurrent stop() either reaches this
            // task and stops it, or has already set the flag and the loop exits here.
            if (isUserStop) {
                break;
            }
            List<SinglePackageHttpResult> pingPackages = task.run();
            HttpResult result = new HttpResult(urlString);
            result.setPingPackages(pingPackages);
            result.setKeepAlive(keepAlive);
            long endTime = SystemClock.elapsedRealtime();
            // startTime is taken once before the loop, so the logged time is cumulative over all
            // tasks run so far.
            LogUtils.info("probe", "run() [command invoke time]:" + (endTime - startTime) + " ms");
            if (null != callback) {
                // The callback fires once per task, not once per run; after stop() the running
                // task's result is reported as user-stopped and no later task starts.
                callback.onHttpFinish(result, isUserStop ? TaskStatus.TASK_STATUS_USER_STOP : TaskStatus.TASK_STATUS_SUCCESSFUL);
            }
            // Only the first task is marked as not keep-alive; every later task is marked
            // keep-alive.
            keepAlive = true;
        }
        MethodTracer.o(83448);
    }

    @Override
    public void stop() {
        MethodTracer.i(83447);
        isUserStop = true;
        if (task != null) {
            task.stop();
        }
        MethodTracer.o(83447);
    }

    public static class Config {

        private String url;
        /**
         * Read directly by Http.run() as the total package count to split across tasks.
         */
        private int countPerRoute;
        private long interval;

        public Config(@NonNull String url, int count, long interval) {
            this.url = url;
            this.countPerRoute = count;
            this.interval = interval;
        }

        public long getInterval() {
            return interval;
        }

        public String getUrl() {
            return url;
        }
    }


}
