package com.misalia.gamelibrary;

import com.google.gson.Gson;
import com.misalia.gamelibrary.module.CFGameMsg;
import com.misalia.gamelibrary.utils.CFL;

/**
 * Hands a game state message from the game's script ({"state", "data"}) to the app's game
 * lifecycle callback, as the player state messages are handed on.
 */
public final class GameStateDispatcher {

    private GameStateDispatcher() {
    }

    public static void dispatchState(String dataJson) {
        if (CFGameSDK.gCFGameLifecycle == null) {
            CFL.warn("CFGame_CFGameSDKInternal", "gCFGameLifecycle is null!");
            return;
        }
        CFGameMsg.CFGameData gameData = new Gson().fromJson(dataJson, CFGameMsg.CFGameData.class);
        if (gameData == null) {
            return;
        }
        CFGameSDK.gCFGameLifecycle.onGameStateChangeState(gameData.state, gameData.data);
    }
}
