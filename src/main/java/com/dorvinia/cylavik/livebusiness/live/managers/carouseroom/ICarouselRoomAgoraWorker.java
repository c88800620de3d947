/*
 * Contract for joining an Agora channel with room fun data and a carousel parent user ID, and for
 * leaving it.
 */
package com.dorvinia.cylavik.livebusiness.live.managers.carouseroom;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;

public interface ICarouselRoomAgoraWorker {
    void joinAgora(LiveFunData funData, long carouselParentuid);
    void leaveAgora();
}
