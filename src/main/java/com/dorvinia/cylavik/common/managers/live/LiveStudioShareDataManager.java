/*
 * Holds process-wide live-room data in one instance: an int state that no method in this class
 * changes from 0 and an enabled flag that callers can switch. Both fields are volatile, so a write
 * on one thread is seen by reads on another.
 */
package com.dorvinia.cylavik.common.managers.live;

/**
 * 直播间共享资源
 *
 */
public class LiveStudioShareDataManager {

    /**
     * 状态
     */
    private volatile int state = 0;
    /**
     * 是否可用
     */
    private volatile boolean enabled = false;

    public static LiveStudioShareDataManager getInstance() {
        return LiveStudioShareHolder.getInstance();
    }

    public int getState() {
        return state;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Holder class: instance is built when this class first initializes, which happens on the
     * first getInstance call, so no locking is needed.
     */
    private static abstract class LiveStudioShareHolder {
        private static LiveStudioShareDataManager instance = new LiveStudioShareDataManager();

        static LiveStudioShareDataManager getInstance() {
            return instance;
        }
    }
}
