/*
 * Fetches the game list for one game id once an upload finishes. On success it requests the list
 * directly; on error it first installs a new default ConfigData in CFGameSDKInternal and then
 * requests the list anyway, so either outcome leads to a game-list request.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.GameListRequest;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class GameListCallback2 implements UploadCallback {
    public final String gameId;

    public GameListCallback2(String id) {
        this.gameId = id;
    }

    @Override
    public final void onSuccess() {
        MethodTracer.i(136107);
        CFGameSDK.getGameList(new GameListRequest(gameId));
        MethodTracer.o(136107);
    }

    @Override
    public final void onError(int code, String message) {
        MethodTracer.i(136108);
        CFGetConfig.ConfigData configData = new CFGetConfig.ConfigData();
        CFGameSDKInternal.setConfigData(configData);
        CFGameSDK.getGameList(new GameListRequest(gameId));
        MethodTracer.o(136108);
    }
}
