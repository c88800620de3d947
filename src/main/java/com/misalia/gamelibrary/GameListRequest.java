package com.misalia.gamelibrary;

import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;

import java.util.Collections;
import java.util.List;

/**
 * The last step of setUserInfo (token, SDK config, game list): keeps the game list and tells the
 * app's login callback that the user is logged in, or that the login failed.
 */
public final class GameListRequest implements ICFGameListCallback {
    public final String token;

    public GameListRequest(String token) {
        this.token = token;
    }

    @Override
    public void onSuccess(List<CFGameList.GameInfo> gameList) {
        CFGameSDKInternal.setGameList(gameList == null ? Collections.<CFGameList.GameInfo>emptyList() : gameList);
        if (CFGameSDK.gCFLoginCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFLoginCallback is null!");
            return;
        }
        CFGameSDK.gCFLoginCallback.onLoginSuccess();
    }

    @Override
    public void onFail(int code, String message) {
        CFGameSDKInternal.notifyLoginFailed(code, message);
    }
}
