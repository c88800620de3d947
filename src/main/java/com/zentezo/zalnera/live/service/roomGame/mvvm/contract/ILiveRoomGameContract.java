/*
 * Groups empty repository and view-model interfaces for the room game module.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.contract;

/**
 *      Description 游戏模块
 */
public interface ILiveRoomGameContract {
    interface IRepository {
    }

    interface ILiveRoomGameViewModel {
    }
}
