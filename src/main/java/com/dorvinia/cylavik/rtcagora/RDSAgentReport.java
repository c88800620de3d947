/*
 * Posts RDS events through RdsAgentFactory's agent after adding six session fields that are kept
 * in static fields and updated by the setters. getInstance stores the Context that reportEvent
 * checks. Until getInstance has stored a non-null context, reportEvent returns without posting
 * anything.
 */
package com.dorvinia.cylavik.rtcagora;

import android.content.Context;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rds.RdsAgentFactory;
import com.dorvinia.cylavik.rds.RdsParam;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * RDS Agent Client 上报
 */

public class RDSAgentReport {

    private static Context context;
    /**
     * Holds -1 until setTransactionId is called. The other fields start as empty strings or 0 and
     * are reported as they are until set.
     */
    private static long transactionId = -1; //事务ID

    private static String rtcKey = "";
    private static String engineVersion = "";
    private static String clientType = "";
    private static long userId = 0;
    private static String roomId = "";

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private static volatile RDSAgentReport instance;

    /**
     * Creation and the context update both happen under the class lock, so only one instance is
     * ever built. Each call replaces the stored context, even when the instance already exists;
     * passing null turns reporting off.
     */
    public static RDSAgentReport getInstance(Context context, int appType, String appBuildNum) {
        MethodTracer.i(72686);
        synchronized (RDSAgentReport.class) {
            if (null == instance) {
                instance = new RDSAgentReport();
            }
            RDSAgentReport.context = context;
            MethodTracer.o(72686);
            return instance;
        }
    }

    private RDSAgentReport() {}

    public static void reportEvent(String eventName, RdsParam param){
        MethodTracer.i(72688);
        try {
            // This early exit calls MethodTracer.o itself, because the closing o call at the end
            // of the method is skipped on this path.
            if (context == null) {
                MethodTracer.o(72688);
                return;
            }
            // The caller's param is changed in place: these six keys overwrite any values already
            // under the same names. A null param throws NullPointerException, which is caught and
            // logged below.
            param.put("transactionId", transactionId);
            param.put("rtcKey", rtcKey);
            param.put("engineVersion", engineVersion);
            param.put("clientType", clientType);
            param.put("userId", userId);
            param.put("roomId", roomId);
            RdsAgentFactory.getRdsAgent().postEvent(eventName, param);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("RDSAgentReport", "postEventDnsResolve Exception e = " + e);
        }
        MethodTracer.o(72688);
    }

    /**
     * Each setter simply replaces a static value, which then applies to every report made after
     * it.
     */
    public static void setRtcKey(String rtcKey) {
        RDSAgentReport.rtcKey = rtcKey;
    }

    public static void setClientType(String clientType) {
        RDSAgentReport.clientType = clientType;
    }

    public static void setEngineVersion(String engineVersion) {
        RDSAgentReport.engineVersion = engineVersion;
    }

    public static void setUserId(long userId) {
        RDSAgentReport.userId = userId;
    }

    public static void setTransactionId(long transactionId) {
        RDSAgentReport.transactionId = transactionId;
    }

    public static void setRoomId(String roomId) {
        RDSAgentReport.roomId = roomId;
    }
}
