package com.dorvinia.cylavik.itnet2.service.stn;

/**
 * A task while LongLinkTaskManager holds it in its queue: its state, whether it is on the link (added)
 * and on which connection, retries left, timeouts and timings, and its result. The service stub reads
 * the timings once the task ends (as the task's user context). Java, as its callers call both
 * {@code startTime()} and read {@code startTime}.
 */
public class TaskProfile {

    /**
     * Sizes and timings of one task on the link. The read-write timeout is the one the manager computes
     * for the task (setTimeout). Send start/end, receive start/end and the byte counts the service
     * reports are read from the times and sizes the manager records: first send, reply received (send
     * end), first reply bytes (receive start), decoded (end).
     */
    public static class Stats {
        private long firstSendTime;
        private long endTime;
        private long readWriteTimeout;
        private long firstPkgTimeout;
        private int requestSize;
        private long sendStart;
        private ConnectionState connState;
        private int status;
        private int errCode;
        private long recvTime;
        private int sentSize;
        private int cachedSize;
        private int totalSize;
        private long sendEnd;

        public long getFirstSendTime() { return firstSendTime; }
        public void setFirstSendTime(long firstSendTime) { this.firstSendTime = firstSendTime; }
        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) { this.endTime = endTime; }
        public long getReadWriteTimeout() { return readWriteTimeout; }
        public void setTimeout(long timeout) { this.readWriteTimeout = timeout; }
        public long getFirstPkgTimeout() { return firstPkgTimeout; }
        public void setFirstPkgTimeout(long firstPkgTimeout) { this.firstPkgTimeout = firstPkgTimeout; }
        public int getRequestSize() { return requestSize; }
        public void setRequestSize(int requestSize) { this.requestSize = requestSize; }
        public long getSendStart() { return sendStart; }
        public void setSendStart(long sendStart) { this.sendStart = sendStart; }
        public ConnectionState getConnState() { return connState; }
        public void setConnState(ConnectionState connState) { this.connState = connState; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getErrCode() { return errCode; }
        public void setErrCode(int errCode) { this.errCode = errCode; }
        public long getRecvTime() { return recvTime; }
        public void setRecvTime(long recvTime) { this.recvTime = recvTime; }
        public void setSentSize(int sentSize) { this.sentSize = sentSize; }
        public void setCachedSize(int cachedSize) { this.cachedSize = cachedSize; }
        public void setTotalSize(int totalSize) { this.totalSize = totalSize; }
        public void setSendEnd(long sendEnd) { this.sendEnd = sendEnd; }

        public int getEncodedSize() { return requestSize; }
        public int getRespSize() { return totalSize; }
        public long getSendStartTime() { return firstSendTime; }
        public long getSendEndTime() { return sendEnd; }
        public long getRecvStartTime() { return recvTime; }
        public long getRecvEndTime() { return endTime; }
        public int getSendBytes() { return sentSize; }
        public int getRecvBytes() { return totalSize; }
    }

    private final Task task;
    private final Stats stats = new Stats();
    private final long startTime = System.currentTimeMillis();
    private int state;
    private boolean added;
    private int retry;
    private long connId;
    private long sendTime;
    private int waitCount;
    private boolean flowControlMarked;
    private long completeTime;
    private int result;
    private int errType;
    private long sendStartTime;
    private long sendEndTime;
    private long recvTime;
    private long recvEndTime;

    public TaskProfile(Task task) {
        this.task = task;
        this.retry = task.getMaxRetry();
    }

    public Task getTask() { return task; }
    public Stats getStats() { return stats; }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }

    /** True while the task is on the link (handed to the connection), waiting for its reply. */
    public boolean isAdded() { return added; }
    public void setAdded(boolean added) { this.added = added; }

    /** The send round is over: a task that is retried goes out again on the next pass. */
    public void markSent() { added = false; }

    /** Back to unsent, before it is sent again after a reconnect. */
    public void reset() {
        added = false;
        connId = 0L;
        flowControlMarked = false;
    }

    public int getRetry() { return retry; }
    public void setRetry(int retry) { this.retry = retry; }

    public long startTime() { return startTime; }
    public long getStartTime() { return startTime; }

    /** The total timeout, from the task's start. */
    public long getTimeout() { return task.getTotalTimeout(); }

    public long connId() { return connId; }
    public void setConnId(long connId) { this.connId = connId; }

    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }

    public void setWaitCount(int waitCount) { this.waitCount = waitCount; }

    public boolean markedFlowControl() { return flowControlMarked; }
    public void markFlowControl(boolean marked) { this.flowControlMarked = marked; }

    public long completeTime() { return completeTime; }
    public void setCompleteTime(long completeTime) { this.completeTime = completeTime; }
    public long getEndTime() { return completeTime; }

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }

    public int getErrType() { return errType; }
    public void setErrType(int errType) { this.errType = errType; }

    public long sendStartTime() { return sendStartTime; }
    public long getSendStartTime() { return sendStartTime; }
    public void setSendStart(long sendStartTime) { this.sendStartTime = sendStartTime; }

    public long sendEndTime() { return sendEndTime; }
    public long getSendEndTime() { return sendEndTime; }
    public void setSendEndTime(long sendEndTime) { this.sendEndTime = sendEndTime; }

    public long getRecvStartTime() { return recvTime; }
    public void setRecvTime(long recvTime) { this.recvTime = recvTime; }

    public long getRecvEndTime() { return recvEndTime; }
    public void setRecvEndTime(long recvEndTime) { this.recvEndTime = recvEndTime; }

    /** From the first send to the decoded reply. */
    public long getBeginTime() { return stats.getFirstSendTime(); }
    public long getFinishTime() { return recvEndTime; }
}
