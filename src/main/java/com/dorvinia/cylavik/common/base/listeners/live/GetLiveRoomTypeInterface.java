package com.dorvinia.cylavik.common.base.listeners.live;

/**
 * Looks up a live room's type by its id and hands the result to the given callback.
 */
public interface GetLiveRoomTypeInterface {

    /**
     * 获取房间类型
     * @param liveId
     * @param callback
     */
    void getRoomType(String liveId, RoomTypeCallback callback);

}
