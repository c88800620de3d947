/*
 * A lazily created singleton that holds three MyselfStatus stores, for users, rooms and channels,
 * and routes each UserStatus update to one of them by targetType.
 */
package com.dorvinia.cylavik.livebusiness.common.managers;

import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;

public class StatusManager {
    private static StatusManager instance;
    private MyselfStatus userStatus = new MyselfStatus();
    private MyselfStatus roomStatus = new MyselfStatus();
    private MyselfStatus channelStatus = new MyselfStatus();

    private StatusManager() {
    }

    public static final StatusManager getInstance() {
        // Locks on the class so that concurrent first calls create a single instance.
        synchronized (StatusManager.class) {
            if (instance == null) {
                instance = new StatusManager();
            }
            return instance;
        }
    }

    public MyselfStatus getChannelStatus() {
        return channelStatus;
    }

    public MyselfStatus getRoomStatus() {
        return roomStatus;
    }

    public MyselfStatus getUserStatus() {

        return userStatus;
    }

    public void updateStatus(UserStatus status) {
        if (status == null) {
            return;
        }
        // targetType 1 goes to the user store, 2 to the room store and 3 to the channel store; any
        // other value is ignored, as is a null status.
        switch (status.targetType) {
            case 1: {
                getUserStatus().updateStatuses(status.targetId, status.infos);
                break;
            }
            case 2: {
                getRoomStatus().updateStatuses(status.targetId, status.infos);
                break;
            }
            case 3:
                getChannelStatus().updateStatuses(status.targetId, status.infos);
                break;

            default:
                break;
        }

    }
}
