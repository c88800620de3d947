/*
 * Holds one BaseChannelStatus behind the object's monitor: each setter writes a single field under
 * the lock, and getStatus returns status.copy() instead of the live object. The setters store the
 * token in sessionId, the mic flag in connected and the room id in state.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.dorvinia.cylavik.audio.BaseChannelStatus;
import com.dorvinia.cylavik.audio.BaseRoleType;

public class ChannelStatusCache {
    private BaseChannelStatus status = new BaseChannelStatus();

    public synchronized BaseChannelStatus getStatus() {
        return status.copy();
    }

    public synchronized void setChannelName(String channel) {
        status.channelId = channel;
    }

    public synchronized void setChannelToken(String token) {
        status.sessionId = token;
    }

    public synchronized void setMicEnabled(boolean enabled) {
        status.connected = enabled;
    }

    public synchronized void setRole(BaseRoleType role) {
        status.role = role;
    }

    public synchronized void setRoomId(String roomId) {
        status.state = roomId;
    }

    public synchronized void setEngineType(String engineType) {
        status.engineType = engineType;
    }

    public synchronized void reset() {
        status.reset();
    }
}
