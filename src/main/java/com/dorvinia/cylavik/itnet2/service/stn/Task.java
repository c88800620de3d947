package com.dorvinia.cylavik.itnet2.service.stn;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request of the itnet2 long link, as the service stub builds it from a task's Bundle
 * (ITNetSvcStub.send) and the long link builds its noop/heartbeat packets (LongLink.buildTaskPair),
 * read by LongLinkTaskManager while it queues, sends and completes it.
 * Each task gets a process-unique id at creation. The constructor takes the channel strategy,
 * the cmd id, the cgi path and the caller's request context, in the order both callers pass them.
 * The server timeout is the task's timeout hint and send-only marks it immediate (complete once
 * written), the names LongLinkTaskManager reads them by.
 */
public class Task {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int taskId = NEXT_ID.getAndIncrement();
    private int channelStrategy;
    private int cmdId;
    private String cgiPath;
    private Object request;
    private int serverTimeout;
    private int totalTimeout;
    private int priority;
    private int retryCount;
    private boolean sendOnly;
    private boolean needAuth;
    private boolean networkStatusSensitive;
    private boolean limitFlow;
    private boolean limitFreq;
    private boolean noop;
    private Object extra;
    private TaskProfile profile;

    public Task(int channelStrategy, int cmdId, String cgiPath, Object request) {
        this.channelStrategy = channelStrategy;
        this.cmdId = cmdId;
        this.cgiPath = cgiPath;
        this.request = request;
    }

    public int taskId() { return taskId; }
    public int getTaskId() { return taskId; }

    public int cmdId() { return cmdId; }
    public int getCmdId() { return cmdId; }
    public void setCmdId(int cmdId) { this.cmdId = cmdId; }

    public int getChannelStrategy() { return channelStrategy; }
    public void setChannelStrategy(int channelStrategy) { this.channelStrategy = channelStrategy; }

    public String getCgiPath() { return cgiPath; }
    public void setCgiPath(String cgiPath) { this.cgiPath = cgiPath; }

    /** The key DynamicTimeout keeps a task kind's timings under: its cgi path. */
    public String getKey() { return cgiPath; }

    public Object getRequest() { return request; }

    public void setServerTimeout(int serverTimeout) { this.serverTimeout = serverTimeout; }
    public long getTimeoutHint() { return serverTimeout; }

    public int getTotalTimeout() { return totalTimeout; }
    public void setTotalTimeout(int totalTimeout) { this.totalTimeout = totalTimeout; }

    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }

    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public int getMaxRetry() { return retryCount; }

    public void setSendOnly(boolean sendOnly) { this.sendOnly = sendOnly; }
    public boolean getImmediate() { return sendOnly; }

    public boolean getNeedAuth() { return needAuth; }
    public void setNeedAuth(boolean needAuth) { this.needAuth = needAuth; }

    public boolean isNetworkStatusSensitive() { return networkStatusSensitive; }
    public void setNetworkStatusSensitive(boolean sensitive) { this.networkStatusSensitive = sensitive; }

    public boolean isLimitFlow() { return limitFlow; }
    public void setLimitFlow(boolean limitFlow) { this.limitFlow = limitFlow; }

    public boolean isLimitFreq() { return limitFreq; }
    public void setLimitFreq(boolean limitFreq) { this.limitFreq = limitFreq; }

    /** True for the long link's own noop (heartbeat) packet, which belongs to no caller. */
    public boolean isNoop() { return noop; }
    public void setNoop(boolean noop) { this.noop = noop; }

    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }

    /** The manager's profile of the task while it is queued. */
    public TaskProfile getProfile() { return profile; }
    public void setProfile(TaskProfile profile) { this.profile = profile; }
}
