package com.dorvinia.cylavik.itnet2.service.stn;

/**
 * The state of the itnet2 long link's current connection, as LongLink keeps it (its heartBeat) and
 * LongLinkTaskManager reads it: when the connect started (-1 once disconnected) and ended, the last
 * error (none is recorded by the link's callers). The connection's id is its start time, so each connect gives a new id and the manager can tell
 * a task sent on an earlier connection.
 */
public class ConnectionState {

    private volatile long startTime = -1L;
    private volatile long endTime;
    private final int errCode = 0;
    private final String errMsg = "";

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }

    public long getId() { return startTime; }

    public int getErrCode() { return errCode; }
    public String getErrMsg() { return errMsg; }
}
