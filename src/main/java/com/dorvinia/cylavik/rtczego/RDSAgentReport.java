/*
 * Keeps one process-wide instance together with an application Context and four static common
 * parameters. postEvent2 adds those parameters to each event's RdsParam and hands the event to the
 * agent from RdsAgentFactory. Events are dropped until getInstance has stored a non-null context.
 * The static setters can be called at any time, and each later event carries whatever values they
 * last set.
 */
package com.dorvinia.cylavik.rtczego;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.rds.RdsAgentFactory;
import com.dorvinia.cylavik.rds.RdsParam;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class RDSAgentReport {

    @SuppressLint("StaticFieldLeak")
    private static volatile RDSAgentReport instance;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private final ScheduledExecutorService executor;

    /**
     * These defaults are sent with every event until the matching setter is called.
     */
    private static long transactionId = -1;
    private static String rtcKey = "";
    private static String engineVersion = "";
    private static String clientType = "";

    private RDSAgentReport() {  // 注意这只是一个单例
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 获取单例，并记录上下文
     *
     * @param ctx
     * @return
     */
    public static RDSAgentReport getInstance(Context ctx, int flag,
                                             String extra) {
        MethodTracer.i(75690);
        synchronized (RDSAgentReport.class) {
            // The instance is created only once, under the class lock; appContext is replaced on
            // every call, so the last context passed in is the one kept.
            if (instance == null) {
                instance = new RDSAgentReport();
            }
            appContext = ctx;
        }
        MethodTracer.o(75690);
        return instance;
    }
    /**
     * 上报事件，附带公共参数
     *
     * @param eventName
     * @param param
     */
    public  static void postEvent2(String eventName, RdsParam param) {
        MethodTracer.i(75692);
        try {
            // With no context stored, the event is discarded without any log.
            if (appContext == null) {
                MethodTracer.o(75692);
                return;
            }
            param.put("transactionId", transactionId);
            param.put("rtcKey", rtcKey);
            param.put("engineVersion", engineVersion);
            param.put("clientType", clientType);
            RdsAgentFactory.getRdsAgent().postEvent(eventName, param);
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.info("RDSAgentReport", "postEventDnsResolve Exception e = " + e);
        }
        MethodTracer.o(75692);
    }

    public static void setClientType(String clientType) {
        RDSAgentReport.clientType = clientType;
    }

    public static void setEngineVersion(String engineVersion) {
        RDSAgentReport.engineVersion = engineVersion;
    }

    public static void setRtcKey(String rtcKey) {
        RDSAgentReport.rtcKey = rtcKey;
    }

    public static void setTransactionId(long transactionId) {
        RDSAgentReport.transactionId = transactionId;
    }
}
