/*
 * Stand-in (RongCloud IM client, not served): which local messages of a conversation a history
 * query answers: up to count messages sent before (DESCEND) or after (ASCEND) the given time.
 */
package io.rong.imlib.model;

public class HistoryMessageOption {

    public enum PullOrder {
        DESCEND, ASCEND
    }

    private int count = 5;
    private PullOrder order = PullOrder.DESCEND;
    private long dataTime;

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrder(PullOrder order) {
        this.order = order;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getCount() {
        return count;
    }

    public PullOrder getOrder() {
        return order;
    }

    public long getDataTime() {
        return dataTime;
    }
}
