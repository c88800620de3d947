/*
 * Measures how long the app stays active and reports it. A start and an end time are kept in
 * SharedPreferences, and postStatistics reports end minus start as an event and then zeroes both.
 * The async variants run the same steps on MyTaskExecutor. The static `enabled` switch gates
 * recording the start, recording the end and posting.
 */
package com.zentezo.zalnera.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsSatisticsTimeManager {
    private final static String APP_SATISTICS_START = "app_satistics_start";
    private final static String APP_SATISTICS_END = "app_satistics_end";
    private final static String APP_SATISTICS_READY = "app_satistics_ready";

    // 收集打点开关
    private static boolean enabled = true;
    private final static AppsSatisticsTimeManager INSTANCE = new AppsSatisticsTimeManager();
    public static AppsSatisticsTimeManager getInstance(){
        return INSTANCE;
    }

    private void retryPendingAndStart() {
        MethodTracer.i(522);
        // 先重试，再记录新的开始时间
        boolean recordStatics = SharedPreferencesUtils.getBoolean3(APP_SATISTICS_READY);
        if (recordStatics) {
            Logz.i("补偿打点...");
            postStatistics();
        }

        // Must follow the retry; writing the new start first would replace the start time the
        // pending report still needs.
        recordStatisticsStart();
        MethodTracer.o(522);
    }

    private void recordAndPost() {
        MethodTracer.i(521);
        // The end is stored before posting because postStatistics reads both values back from
        // preferences.
        recordStatisticsEnd();
        postStatistics();
        MethodTracer.o(521);
    }

    public void retryAndStartAsync() {
        MethodTracer.i(516);
        MyTaskExecutor.INSTANCE.execute(() -> {
            retryPendingAndStart();
        });
        MethodTracer.o(516);
    }

    public void recordStatisticsStart() {
        MethodTracer.i(517);
        if (!enabled) {
            MethodTracer.o(517);
            return;
        }
        try {
            long enterTime = System.currentTimeMillis();
            Logz.d("onStatisticsStart :%s", enterTime);
            SharedPreferencesUtils.setLong2(APP_SATISTICS_START, enterTime);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(517);
    }

    public void recordStatisticsEnd() {
        MethodTracer.i(519);
        if (!enabled) {
            MethodTracer.o(519);
            return;
        }
        long exitTime = System.currentTimeMillis();
        SharedPreferencesUtils.setLong2(APP_SATISTICS_END, exitTime);
        Logz.d("onStatisticsRecord :%s", exitTime);
        MethodTracer.o(519);
    }


    public void recordAndPostAsync() {
        MethodTracer.i(518);
        if (!enabled) {
            MethodTracer.o(518);
            return;
        }

        // The enabled check happens on the caller's thread; recordAndPost itself runs later on the
        // executor.
        MyTaskExecutor.INSTANCE.execute(() -> {
            recordAndPost();
        });
        MethodTracer.o(518);
    }


    public void postStatistics() {
        MethodTracer.i(520);
        if (!enabled) {
            MethodTracer.o(520);
            return;
        }

        long exit = SharedPreferencesUtils.getLong2(APP_SATISTICS_END);
        long enter = SharedPreferencesUtils.getLong2(APP_SATISTICS_START);

        // A missing start becomes the current time. For example, a stored end of 1000 gives a
        // negative duration, so nothing is reported.
        if (enter <= 0) {
            enter = System.currentTimeMillis();
        }

        // Both times come from currentTimeMillis, so the duration is in milliseconds: a start of
        // 10000 and an end of 70000 report 60000. A zero or negative duration leaves the stored
        // times as they are.
        long duration = exit - enter;
        if (duration > 0) {
            // 绝对时长
            Logz.i("onPostStatistics %s", duration);
            SharedPreferencesUtils.setBoolean3(APP_SATISTICS_READY, true);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("duration", duration);
                SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_ACTIVE_DURATION_RESULT", jsonObject, true);
                // Zeroing both times after the report means a later post without a new start and
                // end reports nothing. On JSONException the old times remain.
                SharedPreferencesUtils.setLong2(APP_SATISTICS_END, 0);
                SharedPreferencesUtils.setLong2(APP_SATISTICS_START, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferencesUtils.setBoolean3(APP_SATISTICS_READY, false);
        MethodTracer.o(520);
    }
}
