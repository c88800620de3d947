/*
 * Sends live-home analytics events: banner exposures and banner clicks each build a JSON payload
 * on a background executor and report it through SpiderBuriedPointManager, while the
 * call-recommend match click is sent directly through UmsAgent on the caller's thread. One shared
 * instance is created lazily with double-checked locking.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveHomeExposeHelper {

    /**
     * Volatile so that a thread passing the first null check in getInstance sees a fully
     * constructed instance and not a partly built one.
     */
    private static volatile LiveHomeExposeHelper instance;

    public static LiveHomeExposeHelper getInstance() {
        MethodTracer.i(19445);
        if (instance == null) {
            synchronized (LiveHomeExposeHelper.class) {
                if (instance == null) {
                    instance = new LiveHomeExposeHelper();
                }
            }
        }
        MethodTracer.o(19445);
        return instance;
    }

    private Map bannerCacheA = new HashMap();
    private Map bannerCacheB = new HashMap();

    /**
     * Returns at once: the arguments are captured by the lambda and the event is built and sent
     * later on a MyTaskExecutor thread.
     */
    public void reportBannerExposure(String fromClass, String bannerId, String title,
                                     int position, int row, String page) {
        MethodTracer.i(19455);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19462);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fromClass", fromClass);
                jsonObject.put("bannerId", bannerId);
                jsonObject.put("title", title);
                jsonObject.put("position", position);
                // Converts a 0-based row to 1-based and leaves the key out for negative rows, e.g.
                // row 0 is sent as "row":1 and row -1 sends no row field.
                if (row >= 0) {
                    jsonObject.put("row", row + 1);
                }
                jsonObject.put("page", page);
                SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_BANNER_EXPOSURE", jsonObject, false);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19462);
        });
        MethodTracer.o(19455);
    }

    /**
     * Builds the same payload as reportBannerExposure, including the row shift, and differs only
     * in the event name.
     */
    public void reportBannerClick(String fromClass, String bannerId, String title,
                                  int position, int row, String page) {
        MethodTracer.i(19456);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19461);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fromClass", fromClass);
                jsonObject.put("bannerId", bannerId);
                jsonObject.put("title", title);
                jsonObject.put("position", position);
                if (row >= 0) {
                    jsonObject.put("row", row + 1);
                }
                jsonObject.put("page", page);
                SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_BANNER_CLICK", jsonObject, false);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19461);
        });
        MethodTracer.o(19456);
    }

    /**
     * Unlike the banner methods, this has no payload and runs synchronously on the calling thread.
     */
    public void reportCallRecommendMatchClick() {
        MethodTracer.i(19460);
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_CALL_RECOMMEND_MATCH_CLICK");
        MethodTracer.o(19460);
    }
}
