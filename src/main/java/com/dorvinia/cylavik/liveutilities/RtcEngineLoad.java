/*
 * Creates the available real-time-communication engines and keeps them in a static map keyed by
 * type constant. init tries each engine in turn; one that fails to load or construct is logged and
 * left out, so getEngine returns null for it. loadState is then set to the map size. The Dorime
 * loader also records the engine's version string in doreVersion.
 */
package com.dorvinia.cylavik.liveutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.rtcagora.AgoraRTCEngine;
import com.dorvinia.cylavik.rtcdorime.DorimeRTCEngine;

import java.util.HashMap;
import java.util.Map;

public class RtcEngineLoad {
    public static int TYPE_AGORA = 1;
    public static int TYPE_DORIME = 2;
    public static int TYPE_RESERVED = 3;
    /** SDK types from the dispatcher: none chosen yet, or the Zego engine (Dore uses TYPE_DORIME). */
    public static final int SDK_DEFAULT = -1;
    public static final int SDK_ZEGO = 4;
    /** Number of engines that loaded in the last init(). */
    public static int loadState = 0;

    /**
     * Keys are autoboxed Integer values, so getEngine with an int finds the engine stored under
     * the equal TYPE constant.
     */
    private static Map engines = new HashMap();

    public static String doreVersion = "";

    private static void initAgora() {
        MethodTracer.i(90273);
        // Throwable is caught, not only Exception, so linkage errors such as NoClassDefFoundError
        // also just leave this engine out.
        try {
            Class agoraClazz = AgoraRTCEngine.class;
            // reads a static field of the engine class before creating it
            int agroaDefaultCode = AgoraRTCEngine.DEFAULT_CODE;
            BaseThirdRTC agroaRthEngine = (BaseThirdRTC) agoraClazz.newInstance();
            engines.put(TYPE_AGORA, agroaRthEngine);

            AVLog.debug("RtcEngineLoad", "agoraClazz = " + agoraClazz);
        } catch (Throwable e) {
            AVLog.debug("RtcEngineLoad", " e = " + e);
            e.printStackTrace();
        }
        MethodTracer.o(90273);
    }

    private static void initDorime() {
        MethodTracer.i(90274);
        try {
            Class dorimeClazz = DorimeRTCEngine.class;
            // reads a static field of the engine class before creating it
            int dorimeDefaultCode = DorimeRTCEngine.DEFAULT_VALUE;
            BaseThirdRTC dorimeRtmEngine = (BaseThirdRTC) dorimeClazz.newInstance();

            // doreVersion is set before the engine is registered. If getDoreVersion throws, the
            // engine stays out of the map and the version keeps its earlier value.
            RtcEngineLoad.doreVersion = dorimeRtmEngine.getDoreVersion();
            engines.put(TYPE_DORIME, dorimeRtmEngine);

            AVLog.debug("RtcEngineLoad", " dorimeClazz = " + dorimeClazz);
        } catch (Throwable e) {
            AVLog.debug("RtcEngineLoad", " e = " + e);
            e.printStackTrace();
        }
        MethodTracer.o(90274);
    }

    private static void initReserved() {
    }

    public static BaseThirdRTC getEngine(int type) {
        MethodTracer.i(90275);
        BaseThirdRTC engineObj = (BaseThirdRTC) engines.get(type);
        MethodTracer.o(90275);
        return engineObj;
    }

    public static void init() {
        MethodTracer.i(90272);
        initAgora();
        initDorime();
        initReserved();
        // Entries from an earlier call remain in the map, and each engine that loads again
        // replaces its entry with a new instance.
        loadState = engines.size();
        MethodTracer.o(90272);
    }
}
