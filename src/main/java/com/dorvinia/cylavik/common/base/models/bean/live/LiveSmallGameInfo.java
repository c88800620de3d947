package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dordalio.protocol.interact.model.SmallGameLive;

/**
 * The small game a live room plays, as its home card shows it: cover, status text, status
 * (1 preparing, 2 playing, else played lately), button text and the game's name tag.
 */
public class LiveSmallGameInfo {
    public String gameImg;
    public String statusDes;
    public Integer status;
    public String buttonDesc;
    public LiveIconText gameName;

    public static LiveSmallGameInfo from(SmallGameLive game) {
        LiveSmallGameInfo info = new LiveSmallGameInfo();
        info.gameImg = game.gameImg;
        info.statusDes = game.statusDes;
        info.status = game.status;
        info.buttonDesc = game.buttonDesc;
        info.gameName = LiveIconText.copyFrom(game.gameName);
        return info;
    }
}
