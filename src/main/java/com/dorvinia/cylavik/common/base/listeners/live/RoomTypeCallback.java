package com.dorvinia.cylavik.common.base.listeners.live;

/**
 * Answer of GetLiveRoomTypeInterface.getRoomType: the type of the asked live room.
 */
public interface RoomTypeCallback {

    void onRoomTypeChanged(int roomType);
}
