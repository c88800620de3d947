/*
 * Reports a live-room exposure at most once each time it is armed. updateSource stores liveType
 * and source and sets the exposed flag, and the next reportExposure consumes the flag and sends
 * the event. All state is held in static fields shared by every caller. reportExposure,
 * updateSource and updateSourceDefault synchronize on the class, while the getters and clear
 * methods do not. While the flag is set, a new updateSource is ignored unless the stored source is
 * "server", so a later source can replace a server one before the exposure is sent.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import com.zalnera.common.cobub.JavaCobuber;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

public class LiveHomeExposureUtil {

    private static boolean exposed = false;
    private static String liveType;
    private static String source;
    /**
     * Overwritten on every updateSource call, even when liveType and source are kept. It is not
     * cleared by reportExposure, only by clearComeServerSource.
     */
    private static LiveHomeExposureSource.ComeServerSource comeServerSource;

    public static LiveHomeExposureSource.ComeServerSource getComeServerSource() {
        return comeServerSource;
    }

    public static void clearExposed() {
        exposed = false;
    }

    public static void clearComeServerSource() {
        comeServerSource = null;
    }

    public static boolean isExposed() {
        return exposed;
    }

    public static synchronized void reportExposure(long liveId, long anchorId) {
        MethodTracer.i(19662);
        // The flag is cleared before sending, so a second call before the next updateSource sends
        // nothing.
        if (exposed) {
            clearExposed();
            // Local copies are taken while holding the lock, so the background task sends the
            // values armed now even if updateSource changes the fields before it runs.
            final String reportLiveType = liveType;
            final String reportSource = source;
            JavaCobuber.INSTANCE.reportLiveRoom(liveId, anchorId, source, 1);
            // 主播曝光
            MyTaskExecutor.INSTANCE.execute(() -> {
                MethodTracer.i(19663);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("liveId", liveId);
                    jsonObject.put("anchorId", anchorId);
                    jsonObject.put("liveType", reportLiveType);
                    jsonObject.put("source", reportSource);
                    SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_EXPOSURE", jsonObject, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MethodTracer.o(19663);
            });
        }
        MethodTracer.o(19662);
    }

    public static synchronized void updateSourceDefault(String liveType, String source) {
        MethodTracer.i(19660);
        updateSource(liveType, source, LiveHomeExposureSource.ComeServerSource.ofType(0));
        MethodTracer.o(19660);
    }

    public static synchronized void updateSource(String liveType, String source, LiveHomeExposureSource.ComeServerSource comeServerSource) {
        MethodTracer.i(19661);
        LiveHomeExposureUtil.comeServerSource = comeServerSource;
        if (!exposed || "server".equals(LiveHomeExposureUtil.source)) {
            exposed = true;
            LiveHomeExposureUtil.liveType = liveType;
            LiveHomeExposureUtil.source = source;
            Logz.i("LiveHomeExposureUtil source=%s", source);
        }
        MethodTracer.o(19661);
    }
}
