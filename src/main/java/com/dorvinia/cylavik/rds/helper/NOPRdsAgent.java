/*
 * Gives callers an RdsAgent to hold where nothing should be reported. NOP_RDS_AGENT is the only
 * instance, as the constructor is private. Each override has an empty body, so no event, id or
 * upload leaves the caller, and no call depends on init having run first.
 */
package com.dorvinia.cylavik.rds.helper;

import android.content.Context;

import com.dorvinia.cylavik.rds.RdsAgent;
import com.dorvinia.cylavik.rds.RdsParam;

import java.util.Map;

/**
 * The report agent that reports nothing: every call is accepted and dropped.
 */
public class NOPRdsAgent implements RdsAgent {
    /**
     * Holds no fields, so this one object can be shared by any number of callers and threads.
     */
    public static final NOPRdsAgent NOP_RDS_AGENT = new NOPRdsAgent();

    private NOPRdsAgent() {
    }

    @Override
    public void init(long appId, long subAppId, String appKey, String channelId) {
    }

    @Override
    public void postEvent(String eventId, RdsParam param) {
    }

    @Override
    public void postEventReadTime(String eventId, Map<String, Object> param) {
    }

    @Override
    public void setBizId(String bid) {
    }

    @Override
    public void setMyip(String ip) {
    }

    @Override
    public void setTraceId(String traceId) {
    }

    @Override
    public void setUserId(String sessionId) {
    }

    /**
     * Even a forced upload sends nothing.
     */
    @Override
    public void triggerUpload() {
    }

    @Override
    public void postEvent(String eventId, Map<String, Object> param) {
    }

    @Override
    public void postEvent(Context context, String eventId, String label, int policy) {
    }

    @Override
    public void postEvent(String eventId, RdsParamCallback paramsCallback) {
    }
}
