package com.dorvinia.cylavik.rds;

import android.content.Context;

import java.util.Map;

/**
 * The event-reporting surface the app reaches through {@link RdsAgentFactory#getRdsAgent()}.
 */
public interface RdsAgent {

    void init(long appId, long subAppId, String appKey, String channelId);

    void postEvent(String eventId, RdsParam param);

    void postEventReadTime(String eventId, Map<String, Object> param);

    void setBizId(String bid);

    void setMyip(String ip);

    void setTraceId(String traceId);

    void setUserId(String sessionId);

    void triggerUpload();

    void postEvent(String eventId, Map<String, Object> param);

    void postEvent(Context context, String eventId, String label, int policy);

    void postEvent(String eventId, RdsParamCallback paramsCallback);

    /**
     * Builds an event's parameters when the event is taken, not when it is posted.
     */
    interface RdsParamCallback {
        RdsParam get();
    }
}
