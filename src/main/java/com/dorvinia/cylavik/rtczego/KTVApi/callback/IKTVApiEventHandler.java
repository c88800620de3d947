package com.dorvinia.cylavik.rtczego.KTVApi.callback;

import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;
import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;

/**
 * Callbacks for changes in remote roles and in the local singer's playback.
 */
public interface IKTVApiEventHandler {

    /**
     * 远端角色变化通知
     * @param userID
     * @param role
     */
    void onRemoteUserRoleChanged(String userID, RoleType role);

    /**
     * 自己以及自己所唱的歌的播放状态、进度更新
     * @param state
     * @param pos
     * @param streamID
     * @param musicID
     */
    void onSingerMusicPlayerStateUpdate(KTVPlayerState state, long pos,String streamID,String musicID);

}
